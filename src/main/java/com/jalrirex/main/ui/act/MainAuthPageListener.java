/*
 * Listens to events from the one-click login authorization page and only logs each event's code
 * and message at error level, under the LoginActivity tag.
 */
package com.jalrirex.main.ui.act;

import android.util.Log;

import cn.jiguang.verifysdk.api.AuthPageEventListener;

/**
 * 一键登录授权页事件监听
 */
class MainAuthPageListener extends AuthPageEventListener {

    final MainActivity mainActivity;

    MainAuthPageListener(MainActivity ma) {
        super();
    	mainActivity = ma;
    }

    @Override
    public void onEvent(int code, String message) {
        Log.e("LoginActivity", code + " " + message);
    }

}
