/*
 * Cancellation dialog callback for the user info screen: confirming opens the point cancel dialog
 * through showPointCancelDialog, and giving up does nothing.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.user.cancellation.dialog.CancellationDialog;

class UserInfoActionCallback implements CancellationDialog.CancellationCallback {
    final UserInfoActivity activity;
    UserInfoActionCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiveUp(View view) {
    }

    @Override
    public void onConfirm(View view) {
        activity.showPointCancelDialog();
    }
}
