/*
 * Dialog button handler that moves from registration to login. It closes the dialog, starts
 * LoginActivity, then finishes RegActivity so it is removed from the back stack.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

import core.util.base.ActivityNav;

class RegExitToLoginDialogListener implements DialogInterface.OnClickListener {
    final RegActivity activity;
    RegExitToLoginDialogListener(RegActivity capturedActivity) {
        activity = capturedActivity;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityNav.startActivity(activity.context, LoginActivity.class);
        activity.finish();
    }
}
