/*
 * Puts VideoZBActivity into time-shifted playback when the dialog reports a chosen time: it stops
 * the player, stores the offset and start second, sets videoType to 3, restarts playback and
 * checks the toggle.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.video.playback.dialog.PlaybackDialog;

/** Listens for time-shift selection */
class LiveStateListener implements PlaybackDialog.OnTimeSelectedListener {
    final VideoZBActivity activity;

    LiveStateListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    public void onTimeSelected(String date, String startTime, String endTime, int totalSeconds) {
        activity.videoView.stopPlayer();
        activity.timeShiftOffsetSeconds = totalSeconds;
        // The start is in seconds. Example: totalSeconds 1800 gives a start 5400 seconds before
        // server time.
        activity.timeShiftStart = ServerTimePrefs.getServerTimeMillis() / 1000L - (long) (7200 - totalSeconds);
        activity.videoType = 3;
        activity.startPlayback();
        activity.timeShiftCheck.setChecked(true);
        activity.timeShiftCheck.setText("回到直播");
    }
}
