/*
 * Applies the result of a follow request made from DetailShotHeadView. A missing result or a
 * non-zero code only toasts the server message. On success it updates the head view's follow icon
 * level and following flag, toasts success, and posts an EventFansFollow on RxBus carrying the
 * author's id and the new status.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class FollowCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final DetailShotHeadView view;

    FollowCallback(DetailShotHeadView h) {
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
        // The status defaults to "0" when the response carries no data. In that case the icon and
        // flag are forced to level 1 and following true, treating the call as a plain success.
        String status = "0";
        if (ObjectUtils.isNotEmpty(wrapperInfo.getData())) {
            view.followImg.setImageLevel(wrapperInfo.getData().getFollowLevel());
            view.following = wrapperInfo.getData().isFollow();
            status = wrapperInfo.getData().getFollow_status();
        } else {
            view.followImg.setImageLevel(1);
            view.following = true;
        }
        ToastUtil.show(view.context, view.context.getString(R.string.follow_success));
        EventFansFollow fansFollow = new EventFansFollow();
        fansFollow.setUserId(view.article.getUserid());
        fansFollow.setFollow_status(status);
        RxBus.getInstance().post(fansFollow);
        // A message containing the #CREDIT# marker is shown as a points notice with the marker
        // stripped; other success messages are not shown here.
        if (ObjectUtils.isNotEmpty(wrapperInfo.getMessage()) && wrapperInfo.getMessage().contains("#CREDIT#")) {
            NoticeToast.showNotice(view.context, wrapperInfo.getMessage().replace("#CREDIT#",""));
        }
    }

}
