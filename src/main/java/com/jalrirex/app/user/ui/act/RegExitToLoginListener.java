/*
 * Closes the dialog, opens LoginActivity and then finishes RegActivity, so the user lands on login
 * with registration no longer in the back stack.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

import core.util.base.ActivityNav;

class RegExitToLoginListener implements DialogInterface.OnClickListener {
    final RegActivity activity;
    RegExitToLoginListener(RegActivity capturedActivity) {
        activity = capturedActivity;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityNav.startActivity(activity.context, LoginActivity.class);
        activity.finish();
    }
}
