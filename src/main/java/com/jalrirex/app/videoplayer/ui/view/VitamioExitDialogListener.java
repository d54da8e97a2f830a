/*
 * Dialog button handler for CustomVitamioVideoView that dismisses the dialog and then opens the
 * Wi-Fi settings through WifiSettingsHelper with the controller's context.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.content.DialogInterface;

import com.jalrirex.app.base.image.WifiSettingsHelper;

/**
 * Listener class for opening settings for dialogs.
 */
class VitamioExitDialogListener implements DialogInterface.OnClickListener {

    final CustomVitamioVideoView controller;

    VitamioExitDialogListener(CustomVitamioVideoView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WifiSettingsHelper.openWifiSettings(controller.context);
    }

}
