/*
 * Clears the typed code and asks the dialog for a new picture when the refresh button is tapped.
 */
package com.jalrirex.app.user.widget.dialog;

import android.view.View;

/**
 * 刷新验证码
 */
class RefreshCodeClickListener implements View.OnClickListener {
    final PictureCodeDialog owner;

    RefreshCodeClickListener(PictureCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.passwordInput.clearPassword();
        owner.refreshCode();
    }
}
