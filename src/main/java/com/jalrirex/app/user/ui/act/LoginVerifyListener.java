/*
 * Receives the one-tap phone-number login result for LoginActivity. It either continues the login
 * with the returned content and operator, or hides the login loading and tells the user that login
 * switches to the verification-code method.
 */
package com.jalrirex.app.user.ui.act;

import android.util.Log;

import cn.jiguang.verifysdk.api.VerifyListener;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 本机号码一键登陆回调
 */
class LoginVerifyListener implements VerifyListener {

    final LoginActivity activity;

    LoginVerifyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String content, String operator) {
        Log.e("LoginActivity", code + " <> " + operator);
        // Only code 6000 with both content and operator non-empty reaches loginOneKey. Code 6002
        // is ignored entirely, so the loading state stays as it is. Every other code, and 6000
        // with empty data, falls back with the toast.
        if (code == 6000) {
            if (ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(operator)) {
                this.activity.showMainLoading(true);
                this.activity.loginOneKey(content, operator);
            } else {
                this.activity.hideLoginLoading();
                ToastUtil.show(this.activity.context, "本机号码一键登录失败为您自动切换到验证码方式");
            }
        } else if (code != 6002) {
            this.activity.hideLoginLoading();
            ToastUtil.show(this.activity.context, "本机号码一键登录失败为您自动切换到验证码方式");
        }
    }
}
