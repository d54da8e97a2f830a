/*
 * Receives the one-click login verify result. Code 6000 with a non-empty token and operator shows
 * loading and sends both to the server through MainActivity.sendUserRequest.
 */
package com.jalrirex.main.ui.act;

import android.util.Log;

import cn.jiguang.verifysdk.api.VerifyListener;

import com.jalrirex.app.user.verify.JVerifyHelper;

import core.util.base.ObjectUtils;

/**
 * 一键登录提交监听
 */
class MainVerifyListener implements VerifyListener {

    final MainActivity mainActivity;

    MainVerifyListener(MainActivity ma) {
    	mainActivity = ma;
    }

    @Override
    public void onResult(int code, String token, String operator) {
        Log.e("LoginActivity", code + " <> " + token + " <> " + operator);
        // Code 6000 without both values, and any code other than 6000 or 6002, clears the
        // pre-login cache and closes the authorization page; 6002 leaves both untouched.
        if (code == 6000) {
            if (ObjectUtils.isNotEmpty(token) && ObjectUtils.isNotEmpty(operator)) {
            	mainActivity.setLoadingVisible(true);
            	mainActivity.sendUserRequest(token, operator);
            } else {
                JVerifyHelper.clearPreLoginCache();
                JVerifyHelper.dismissLoginAuth();
            }
        } else if (code != 6002) {
            JVerifyHelper.clearPreLoginCache();
            JVerifyHelper.dismissLoginAuth();
        }
    }

}
