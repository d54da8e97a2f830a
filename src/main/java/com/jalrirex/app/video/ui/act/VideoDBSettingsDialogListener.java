/*
 * Dialog button handler that opens the system settings screen with request code 1 and puts the
 * page into the loading view's error state.
 */
package com.jalrirex.app.video.ui.act;

import android.content.DialogInterface;
import android.content.Intent;

class VideoDBSettingsDialogListener implements DialogInterface.OnClickListener {

    final VideoDBActivity activity;

    VideoDBSettingsDialogListener(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.SETTINGS");
        this.activity.startActivityForResult(intent, 1);
        this.activity.loadingView.showError();
    }
}
