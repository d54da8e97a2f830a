/*
 * Dialog button handler for RegActivity that closes the dialog. Only when it was built with code
 * 20304 does it set forceSend and then run validateAndSubmit again; other codes just close the
 * dialog.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class RegConfirmDialogListener implements DialogInterface.OnClickListener {
    final RegActivity activity;
    final int code;
    RegConfirmDialogListener(RegActivity capturedActivity, int capturedCode) {
        activity = capturedActivity;
        code = capturedCode;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (code == 20304)
        {
            activity.forceSend = true;
            activity.validateAndSubmit();
        }
    }
}
