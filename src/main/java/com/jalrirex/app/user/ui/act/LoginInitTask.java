/*
 * Runnable that, when run, asks JVerifyHelper to dismiss the login auth page; it makes no change
 * to LoginActivity.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.user.verify.JVerifyHelper;

class LoginInitTask implements Runnable {
    final LoginActivity activity;
    LoginInitTask(LoginActivity capturedActivity) {
        activity = capturedActivity;
    }

    @Override
    public void run() {
        JVerifyHelper.dismissLoginAuth();
    }
}
