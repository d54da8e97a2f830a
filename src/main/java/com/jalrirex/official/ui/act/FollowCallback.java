/*
 * Handles the server's reply to a follow request sent by OfficialMainActivity.followOfficial. It
 * clears the loading state first. On code 0 it marks the account followed on both buttons, saves
 * the flag per user and account, and posts an OfficialFollowEvent. Every reply, success or not,
 * ends with a fresh status request so counts and buttons follow the server.
 */
package com.jalrirex.official.ui.act;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class FollowCallback extends JsonCallback<ObjResult> {
    final OfficialMainActivity activity;
    final String officialId;

    FollowCallback(OfficialMainActivity activity, String officialId) {
        this.activity = activity;
        this.officialId = officialId;
    }

    @Override
    public void onResponse(ObjResult response) {

        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            activity.setFollowState(1);
            // A message holding the #CREDIT# marker goes to NoticeToast with the marker removed,
            // e.g. "ok#CREDIT#" shows "ok". Any other message uses a plain toast.
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
            } else {
                ToastUtil.show(activity.context, response.getMessage());
            }
            FollowPrefs.saveFollowStatus(UserSession.getUserInfo().getUserid(), officialId, true);
            RxBus.getInstance().post(new OfficialFollowEvent(officialId, true));
        } else {
            // On failure the server's message is shown if there is one, otherwise the generic 关注失败
            // text.
            if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage()))
                ToastUtil.show(activity.context, response.getMessage());
            else
                ToastUtil.show(activity.context, "关注失败");
        }
        activity.loadFollowStatus(officialId);
    }


    @Override
    public void onError(Call call, Exception ex) {
        activity.dismissLoading();
        // On a transport error only followButton is re-enabled, and no status reload is sent.
        activity.followButton.setEnabled(true);
        ToastUtil.show(activity.context, "关注失败，请稍后重试");

    }
}
