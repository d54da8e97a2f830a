/*
 * Toggles fullscreen from the video view's full button, but only for vertical videos; a horizontal
 * video's click is ignored here. fullscreenExited records which way the last toggle went: true
 * after leaving, false after entering.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

/** Handles the full-screen button click. */
class PlayToggleListener implements CustomVideoView.FullButtonClickListener {
    final VideoZBActivity activity;

    PlayToggleListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullButtonClick(View view) {
        if (!activity.videoView.isVerticalVideo()) {
            return;
        }

        if (activity.videoView.isFullscreen()) {
            activity.exitFullscreen();
            activity.fullscreenExited = true;
        } else {
            activity.enterFullscreen();
            activity.fullscreenExited = false;
        }
    }
}
