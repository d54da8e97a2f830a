/*
 * Dialog button listener for the user info screen whose only action is to dismiss the dialog that
 * was clicked.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class UserInfoDismissListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    UserInfoDismissListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        d.dismiss();
    }
}
