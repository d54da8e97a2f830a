/*
 * Receives the token from a passed picture-code check and stores it in the login-code activity's
 * token field, replacing any earlier token.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.user.widget.dialog.PictureCodeDialog;

class LoginCodeCallback implements PictureCodeDialog.OnVerifiedListener {
    final LoginCodeActivity activity;
    LoginCodeCallback(LoginCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified(String token) {
        activity.token = token;
    }
}
