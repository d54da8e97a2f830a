/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever the button was.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class AuthPhoneDismissListener implements DialogInterface.OnClickListener {
    final AuthenticationPhoneActivity activity;
    AuthPhoneDismissListener(AuthenticationPhoneActivity capturedActivity) {
        activity = capturedActivity;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
