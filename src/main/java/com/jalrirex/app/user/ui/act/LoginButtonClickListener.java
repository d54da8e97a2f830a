/*
 * Click handler that passes any click straight to LoginActivity.finishLogin, whichever view it is
 * attached to.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginButtonClickListener(LoginActivity capturedActivity) {
        activity = capturedActivity;
    }
    @Override public void onClick(View v) {
        activity.finishLogin();
    }
}
