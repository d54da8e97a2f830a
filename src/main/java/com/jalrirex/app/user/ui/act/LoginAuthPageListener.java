/*
 * Reacts to events from the verify SDK's auth page shown by LoginActivity. Every event is logged,
 * then the command number picks what happens: hide the loading view, restore parts of the login
 * screen, or finish the login.
 */
package com.jalrirex.app.user.ui.act;

import android.util.Log;
import android.view.View;

import cn.jiguang.verifysdk.api.AuthPageEventListener;

import core.util.base.Logger;

class LoginAuthPageListener extends AuthPageEventListener {
    final LoginActivity activity;

    LoginAuthPageListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onEvent(int cmd, String msg) {
        Log.e("LoginActivity", cmd + " " + msg);
        // Command 2 hides the loading view after 500 ms by posting LoginPageRetryTask on that
        // view, so the task runs on the UI thread.
        if (cmd == 2) {
            activity.loadingView.postDelayed(new LoginPageRetryTask(this), 500L);
        } else if (cmd == 1) {
            // For command 1, loginInProgress is checked before phoneLoginSelected, and each flag
            // is cleared once used. Only when both are false does the login finish.
            if (activity.loginInProgress) {
                activity.loginInProgress = false;
                activity.blockView.setVisibility(View.GONE);
                activity.verificationLoginTv.setVisibility(View.GONE);
            } else if (activity.phoneLoginSelected) {
                activity.phoneLoginSelected = false;
                activity.blockView.setVisibility(View.GONE);
                activity.verificationLoginTv.setVisibility(View.VISIBLE);
            } else {
                activity.finishLogin();
            }
        } else if (cmd == 4) {
            Logger.debug("点击协议1点击协议1");
        } else if (cmd == 5) {
            Logger.debug("点击协议1点击协议1");
        }
    }
}
