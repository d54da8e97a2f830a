/*
 * Dialog button handler for RegActivity that closes the dialog. For code 20304 it then requests a
 * verify code with the flag true; for any other code it clears the mobile input field.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class RegErrorDialogListener implements DialogInterface.OnClickListener {
    final RegActivity activity;
    final int code;
    RegErrorDialogListener(RegActivity capturedActivity, int capturedCode) {
        activity = capturedActivity;
        code = capturedCode;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (code == 20304)
        {
            activity.requestVerifyCode(true);
        }
        else {
            activity.mobileEt.setText("");
        }
    }
}
