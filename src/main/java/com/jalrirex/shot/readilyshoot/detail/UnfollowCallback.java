/*
 * Applies the result of an unfollow request from DetailShotHeadView. Errors and non-zero codes
 * only toast the server message. Success updates the follow icon level and the following flag,
 * shows the unfollow toast, and posts an EventFansFollow on RxBus with the new status.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UnfollowCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final DetailShotHeadView view;

    UnfollowCallback(DetailShotHeadView h) {
        view = h;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> wrapperInfo) {
        if (!ObjectUtils.isNotEmpty(wrapperInfo) || !(wrapperInfo.getCode() == 0)) {
            if (ObjectUtils.isNotEmpty(wrapperInfo) && ObjectUtils.isNotEmpty(wrapperInfo.getMessage())) {
                ToastUtil.show(view.context, wrapperInfo.getMessage());
            }
            return;
        }
        // Without response data the status stays "0", and the icon is set to level 0 with
        // following false.
        String status = "0";
        if (ObjectUtils.isNotEmpty(wrapperInfo.getData())) {
            view.followImg.setImageLevel(wrapperInfo.getData().getFollowLevel());
            view.following = wrapperInfo.getData().isFollow();
            status = wrapperInfo.getData().getFollow_status();
        } else {
            view.followImg.setImageLevel(0);
            view.following = false;
        }
        ToastUtil.show(view.context, view.context.getString(R.string.unfollow_success));
        EventFansFollow fansFollow = new EventFansFollow();
        // The event carries the author's user id from the head view's article, so listeners can
        // match it to the right user.
        fansFollow.setUserId(view.article.getUserid());
        fansFollow.setFollow_status(status);
        RxBus.getInstance().post(fansFollow);

    }

}
