/*
 * Copies each change of the grid password input into LoginCodeActivity.password and calls login as
 * soon as the text reaches exactly 6 characters. Deleting and retyping the sixth character
 * therefore triggers login again.
 */
package com.jalrirex.app.user.ui.act;

import com.jungly.gridpasswordview.GridPasswordView;

class PasswordInputListener implements GridPasswordView.OnPasswordChangedListener {

    final LoginCodeActivity activity;

    PasswordInputListener(LoginCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String str) {
        this.activity.password = str;
        if (this.activity.password != null && this.activity.password.length() == 6) {
            this.activity.login();
        }
    }

    @Override
    public void onInputFinish(String str) {
    }
}
