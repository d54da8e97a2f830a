/*
 * Handles the reply to a follow request made for one row of the fans list. On a non-empty result
 * with code 0, it updates the row's follow status, adds one to its fan count, refreshes the
 * adapter, shows a toast and posts an EventFansFollow. Any other reply, and any error, changes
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

class FollowUserCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final FansListActivity fansActivity;
    final UserFollowStatus status;

    FollowUserCallback(FansListActivity fansActivity, UserFollowStatus status) {
        this.fansActivity = fansActivity;
        this.status = status;
    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> followStatusSingleResult) {
        if (ObjectUtils.isNotEmpty(followStatusSingleResult)
                && followStatusSingleResult.getCode() == 0) {


            // When the reply has no data, the follow status falls back to "1".
            if(ObjectUtils.isNotEmpty(followStatusSingleResult.getData())){
                status.setFollow_status(followStatusSingleResult.getData().getFollow_status());
            } else {
                status.setFollow_status("1");
            }
            // The fan count is raised locally instead of reloading the list.
            status.addFans(1);
            fansActivity.adapter.notifyDataSetChanged();
            ToastUtil.show(fansActivity.context, fansActivity.context.getString(R.string.follow_success));

            // The event carries the user id, new follow status and new fan count so subscribers to
            // EventFansFollow can update their own copies.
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
