/*
 * Cancellation dialog callback for the user info screen: confirming moves on to the cancel warning
 * dialog via showCancelWarningDialog, and giving up does nothing.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.user.cancellation.dialog.CancellationDialog;

class UserInfoItemCallback implements CancellationDialog.CancellationCallback {
    final UserInfoActivity activity;
    UserInfoItemCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiveUp(View view) {
    }

    @Override
    public void onConfirm(View view) {
        activity.showCancelWarningDialog();
    }
}
