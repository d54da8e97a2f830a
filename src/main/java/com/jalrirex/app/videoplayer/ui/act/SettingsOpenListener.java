/*
 * Positive-button handler of the activity's no-network dialog. It dismisses the dialog and opens
 * the system Settings screen.
 */
package com.jalrirex.app.videoplayer.ui.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Listener class for opening settings for dialogs.
 */
class SettingsOpenListener implements DialogInterface.OnClickListener {

    final VideoPlayerActivity activity;

    SettingsOpenListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // When the user returns, onResume runs again and repeats the network check.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

}
