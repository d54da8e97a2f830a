/*
 * Handles the reply to an unfollow request. On code 0 it sets state -1, saves the unfollowed flag
 * per user and account, shows the message and posts an OfficialFollowEvent with false. Any reply,
 * success or failure, then triggers a status reload.
 */
package com.jalrirex.official.ui.act;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UnfollowCallback extends JsonCallback<ObjResult> {
    final OfficialMainActivity activity;
    final String officialId;

    UnfollowCallback(OfficialMainActivity activity, String officialId) {
        this.activity = activity;
        this.officialId = officialId;
    }

    @Override
    public void onResponse(ObjResult response) {
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            activity.setFollowState(-1);
            FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), officialId, false);
            ToastUtil.show(activity.context, response.getMessage());
            RxBus.getInstance().post(new OfficialFollowEvent(officialId, false));
        } else {
            // On failure the server's message is shown if there is one, otherwise the generic
            // 取消关注失败 text.
            if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage()))
                ToastUtil.show(activity.context, response.getMessage());
            else
                ToastUtil.show(activity.context, "取消关注失败");
        }
        activity.loadFollowStatus(officialId);
    }


    @Override
    public void onError(Call call, Exception ex) {
        activity.dismissLoading();
        // A transport error re-enables only followButton, shows a retry hint and requests no
        // status reload.
        activity.followButton.setEnabled(true);
        ToastUtil.show(activity.context, "取消关注失败，请稍后重试");

    }
}
