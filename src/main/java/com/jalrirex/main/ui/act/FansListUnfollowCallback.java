/*
 * Applies an unfollow reply to one row's UserFollowStatus in FansListActivity, given at
 * construction. The reply changes that object and then redraws the list. A success also shows a
 * toast and posts an EventFansFollow on RxBus. A null or failed reply and network errors change
 * nothing.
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

class FansListUnfollowCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final FansListActivity activity;
    final UserFollowStatus status;

    FansListUnfollowCallback(FansListActivity fansListActivity, UserFollowStatus status) {
        this.activity = fansListActivity;
        this.status = status;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> response) {
        // A null or non-zero reply returns with no toast.
        if (!ObjectUtils.isNotEmpty(response) || response.getCode() != 0) {
            return;
        }
        if (ObjectUtils.isNotEmpty(response.getData())) {
            // The status comes from the reply when present, otherwise 0.
            status.setFollow_status(response.getData().getFollow_status());
        } else {
            status.setFollow_status("0");
        }
        // The row's fans count drops by one, e.g. 5 to 4.
        status.addFans(-1);
        // The whole adapter is refreshed, because the callback holds the status object but not its
        // position.
        activity.adapter.notifyDataSetChanged();
        ToastUtil.show(activity.context, activity.context.getString(R.string.unfollow_success));
        EventFansFollow eventFansFollow = new EventFansFollow();
        eventFansFollow.setUserId(status.getUserid());
        eventFansFollow.setFollow_status(status.getFollow_status());
        eventFansFollow.setFans_count(status.getFans_count());
        RxBus.getInstance().post(eventFansFollow);
    }
}
