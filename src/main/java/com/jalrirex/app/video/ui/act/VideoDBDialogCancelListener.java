/*
 * Dialog button handler that closes the dialog and leaves the page in the loading view's error
 * state.
 */
package com.jalrirex.app.video.ui.act;

import android.content.DialogInterface;

class VideoDBDialogCancelListener implements DialogInterface.OnClickListener {

    final VideoDBActivity activity;

    VideoDBDialogCancelListener(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.loadingView.showError();
    }
}
