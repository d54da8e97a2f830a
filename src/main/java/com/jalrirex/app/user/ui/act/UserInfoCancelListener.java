/*
 * Dialog button listener for the user info screen that only dismisses the dialog, with no other
 * effect on the activity.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class UserInfoCancelListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    UserInfoCancelListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        d.dismiss();
    }
}
