/*
 * Dialog button handler that closes the dialog, opens the system settings screen for a result with
 * request code 1, and shows the error state behind it, so returning to the page finds the error
 * view.
 */
package com.jalrirex.app.video.ui.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system settings and shows the error state. */
class SettingsDialogListener implements DialogInterface.OnClickListener {
    final VideoZBActivity activity;

    SettingsDialogListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivityForResult(intent, 1);
        activity.loadingView.showError();
    }
}
