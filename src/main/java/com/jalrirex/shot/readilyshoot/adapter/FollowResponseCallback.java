/*
 * Handles the reply to a follow request for one user. On success it shows a toast and posts an
 * EventFansFollow on RxBus carrying the returned status. If the message carries the #CREDIT#
 * marker, it also shows a credit notice. On failure it shows the server message, if there is one.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.shot.R;

import okhttp3.Call;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 关注用户的回调
 */
class FollowResponseCallback extends JsonCallback<SingleResult<UserFollowStatus>> {
    final ArticleListAdapter owner;
    /**
     * Id of the user being followed; it is copied into the broadcast event.
     */
    final String userId;

    FollowResponseCallback(ArticleListAdapter owner, String userId){
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> response) {
        if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0){
            // The status falls back to "0" when a successful reply has no data.
            String status = "0";
            if(ObjectUtils.isNotEmpty(response.getData())) {
                status = response.getData().getFollow_status();
            }

            ToastUtil.show(owner.context, owner.context.getString(R.string.follow_success));

            EventFansFollow mssage = new EventFansFollow();
            mssage.setUserId(userId);
            mssage.setFollow_status(status);
            RxBus.getInstance().post(mssage);

            if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")){
                // The marker is stripped before display, so "+5#CREDIT#" becomes "+5".
                NoticeToast.showNotice(owner.context,  response.getMessage().replace("#CREDIT#",""));
            }
        }else {
            if(ObjectUtils.isNotEmpty(response.getMessage())){
                ToastUtil.show(owner.context, response.getMessage());
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
