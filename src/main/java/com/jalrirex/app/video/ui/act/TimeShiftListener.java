/*
 * Returns VideoZBActivity from time-shifted to live playback. videoType becomes 0 before the
 * player is stopped and restarted, the time-shift toggle is unchecked and relabelled, and
 * timeShiftStart is cleared to 0.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

/** Handles back-to-live action */
class TimeShiftListener implements CustomVideoView.BackToLiveListener {
    final VideoZBActivity activity;

    TimeShiftListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    public void onBackToLive() {
        activity.videoType = 0;
        activity.videoView.stopPlayer();
        activity.startPlayback();
        activity.timeShiftCheck.setChecked(false);
        activity.timeShiftCheck.setText("时移");
        activity.timeShiftStart = 0L;
    }
}
