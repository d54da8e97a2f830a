/*
 * Clears both definition notice texts and then hides their layout, leaving the notice empty and
 * gone until it is filled again.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

class ClearTextRunnable implements Runnable {
    final CustomVideoView videoView;

    ClearTextRunnable(CustomVideoView videoView) {

        this.videoView = videoView;
    }

    @Override
    public void run() {
        videoView.definitionNoticeText.setText("");
        videoView.definitionNoticeEndText.setText("");
        videoView.definitionNoticeLayout.setVisibility(View.GONE);
    }
}
