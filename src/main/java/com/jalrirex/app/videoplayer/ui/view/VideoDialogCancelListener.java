/*
 * Dialog button handler that only dismisses the dialog. It keeps a CustomVideoView reference but
 * takes no playback action.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.content.DialogInterface;

class VideoDialogCancelListener implements DialogInterface.OnClickListener {
    final CustomVideoView videoView;

    VideoDialogCancelListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
