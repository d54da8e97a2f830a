/*
 * Negative-button handler for the activity's no-network dialog. It only dismisses the dialog, so
 * playback waits for the next onResume check.
 */
package com.jalrirex.app.videoplayer.ui.act;

import android.content.DialogInterface;

class ActDialogDismissListener implements DialogInterface.OnClickListener {

    final VideoPlayerActivity activity;

    ActDialogDismissListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
