/*
 * Applies the reply to an unfollow request from FollowerListActivity to the given UserFollowStatus
 * in place. It redraws the list, shows a toast and posts the change on RxBus.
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

class UnfollowCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final FollowerListActivity activity;
    final UserFollowStatus status;

    UnfollowCallback(FollowerListActivity followerListActivity, UserFollowStatus userFollowStatus) {
        activity = followerListActivity;
        status = userFollowStatus;
    }

    /**
     * Failures are ignored, as are replies with a non-zero code.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                // The server's follow status is used when data comes back; otherwise the status is
                // set to "0".
                status.setFollow_status(response.getData().getFollow_status());
            } else {
                status.setFollow_status("0");
            }
            // The fan count drops by one before the list is redrawn, so the adapter shows the new
            // count.
            status.addFans(-1);
            activity.adapter.notifyDataSetChanged();
            ToastUtil.show(activity.context,activity.context.getString(R.string.unfollow_success));
            // The new state goes out on RxBus as an EventFansFollow with the user id, follow
            // status and fan count.
            EventFansFollow fansFollow = new EventFansFollow();
            fansFollow.setUserId(status.getUserid());
            fansFollow.setFollow_status(status.getFollow_status());
            fansFollow.setFans_count(status.getFans_count());
            RxBus.getInstance().post(fansFollow);
        }
    }
}
