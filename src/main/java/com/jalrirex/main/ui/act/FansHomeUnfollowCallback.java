/*
 * Applies an unfollow reply to FansHomeActivity's userStatus, refreshes the fans count, shows a
 * toast and posts an EventFansFollow on RxBus so other listeners can sync. A failed reply shows
 * its message only when it has one, and network errors do nothing.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class FansHomeUnfollowCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final FansHomeActivity activity;

    FansHomeUnfollowCallback(FansHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                activity.userStatus.setFollow_status(response.getData().getFollow_status());
            } else {
                // A success reply with no data sets the status to 0.
                activity.userStatus.setFollow_status("0");
            }
            // The fans count drops by one locally, e.g. 10 becomes 9, instead of being reloaded.
            activity.userStatus.addFans(-1);
            activity.updateFansCount();
            ToastUtil.show(activity.context, activity.context.getString(R.string.unfollow_success));
            // The event is filled from userStatus after the update, so it carries the new status
            // and the lowered count.
            EventFansFollow eventFansFollow = new EventFansFollow();
            eventFansFollow.setUserId(activity.userStatus.getUserid());
            eventFansFollow.setFollow_status(activity.userStatus.getFollow_status());
            eventFansFollow.setFans_count(activity.userStatus.getFans_count());
            RxBus.getInstance().post(eventFansFollow);
        } else if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
