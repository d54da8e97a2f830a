/*
 * Dialog button handler that clears wifiDialogShowing, dismisses the dialog and then closes the
 * activity.
 */
package com.jalrirex.app.vr.ui.act;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final VRActivity activity;

    RetryClickListener(VRActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.wifiDialogShowing = false;
        dialog.dismiss();
        this.activity.closeActivity();
    }
}
