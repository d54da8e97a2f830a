/*
 * Callback for setting an invite code. A loading dialog is shown before the request and dismissed
 * after it, and the outcome is shown in a toast. On success the returned code is saved to the
 * session user, or kept on the fragment when no user is logged in.
 */
package com.jalrirex.main.ui.fragment;

import android.widget.Toast;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 描述：邀请码设置请求回调
 *
 */
class MineInviteCodeCallback extends JsonCallback<SingleResult<String>> {
    private final MinePageFragment fragment;

    MineInviteCodeCallback(MinePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        fragment.dismissLoading();
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        fragment.showLoading("提交中..");
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(fragment.getContext(), "网络连接异常", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        if (response != null) {
            if (response.getCode() == 0) {
                UserInfo userInfo = UserSession.getUserInfo();
                // Without a session user there is nowhere to save the code, so it is held in
                // inviteFallbackCode instead.
                if (userInfo == null) {
                    fragment.inviteFallbackCode = response.getData();
                } else {
                    userInfo.setInvite_code(response.getData());
                    // The updated user is saved to the session and also set on the fragment, so
                    // both hold the new code.
                    UserSession.saveUserInfo(userInfo);
                    fragment.userInfo = userInfo;
                }
                // Success and server-side failure both show the server's message; only a null
                // reply uses the fixed failure text.
                Toast.makeText(fragment.getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), "设置失败", Toast.LENGTH_LONG).show();
        }
    }
}
