/*
 * Dialog confirm listener for the user info screen: it dismisses the dialog, marks the activity as
 * submitting, then calls submitUserInfo.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class UserInfoReloadConfirm implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    UserInfoReloadConfirm(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        d.dismiss();
        activity.isSubmitting = true;
        activity.submitUserInfo();
    }
}
