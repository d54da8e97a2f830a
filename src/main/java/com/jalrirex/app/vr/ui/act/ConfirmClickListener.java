/*
 * Dialog button handler that clears the activity's wifiDialogShowing flag, dismisses the dialog
 * and then opens the system Wi-Fi settings through WifiSettingsHelper with the activity's context.
 */
package com.jalrirex.app.vr.ui.act;

import android.content.DialogInterface;

import com.jalrirex.app.base.image.WifiSettingsHelper;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final VRActivity activity;

    ConfirmClickListener(VRActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.wifiDialogShowing = false;
        dialog.dismiss();
        WifiSettingsHelper.openWifiSettings(this.activity.context);
    }
}
