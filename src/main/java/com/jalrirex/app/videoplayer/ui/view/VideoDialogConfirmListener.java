/*
 * Dialog button handler that dismisses the dialog first. It then opens the system Wi-Fi settings
 * through WifiSettingsHelper, using the context held by the CustomVideoView.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.content.DialogInterface;

import com.jalrirex.app.base.image.WifiSettingsHelper;

class VideoDialogConfirmListener implements DialogInterface.OnClickListener {
    final CustomVideoView videoView;

    VideoDialogConfirmListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WifiSettingsHelper.openWifiSettings(videoView.context);
    }
}
