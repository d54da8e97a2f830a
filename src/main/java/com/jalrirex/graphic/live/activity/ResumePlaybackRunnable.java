package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.videoplayer.util.ProgressStore;

/**
 * Runnable restoring the stored playback position (unless the play mode is 1) and restarting playback.
 */
class ResumePlaybackRunnable implements Runnable {

    private final TwLiveDetailActivity activity;

    ResumePlaybackRunnable(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // In play mode 1 no saved position is restored, and playback starts where the player
        // already is.
        if (activity.playMode != 1) {
            // The saved progress is looked up by the current URL after it passes through
            // stripQuery.
            activity.videoView.setCurrentPostion(
                    ProgressStore.getProgress(activity.context, ProgressStore.stripQuery(activity.videoView.getCurrentUrl())));
        }
        activity.videoView.clickPlayVideo();
    }
}
