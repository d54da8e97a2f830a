/*
 * Dialog button handler for CustomSystemVideoView that dismisses the dialog and then opens the
 * Wi-Fi settings through WifiSettingsHelper, using the owner's context.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.content.DialogInterface;

import com.jalrirex.app.base.image.WifiSettingsHelper;

/**
 * Listener class for opening settings for dialogs.
 */
class SystemExitDialogListener implements DialogInterface.OnClickListener {

    final CustomSystemVideoView owner;

    SystemExitDialogListener(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WifiSettingsHelper.openWifiSettings(owner.context);
    }

}
