/*
 * Applies a successful follow request to one follower entry and announces it. On code 0 it takes
 * the server's follow status, or "1" if no data came back, and adds one fan. It then redraws the
 * list, shows a success toast and posts an EventFansFollow over RxBus. An empty result, a non-zero
 * code or an error changes nothing.
 */
package com.jalrirex.main.ui.act;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.main.R;

import okhttp3.Call;

class FollowCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final FollowerListActivity activity;
    final UserFollowStatus status;

    FollowCallback(FollowerListActivity activity, UserFollowStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData())) {
                status.setFollow_status(result.getData().getFollow_status());
            } else {
                status.setFollow_status("1");
            }
            status.addFans(1);
            activity.adapter.notifyDataSetChanged();
            ToastUtil.show(activity.context, activity.context.getString(R.string.follow_success));
            // The event is built after the local update, so it carries the new status and the
            // incremented fan count.
            EventFansFollow event = new EventFansFollow();
            event.setUserId(status.getUserid());
            event.setFollow_status(status.getFollow_status());
            event.setFans_count(status.getFans_count());
            RxBus.getInstance().post(event);
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
