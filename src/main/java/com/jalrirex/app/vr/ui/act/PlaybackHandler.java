/*
 * Handles the two message codes that the activity and its helper classes post. Code 990 refreshes
 * the seek bar and elapsed time, then reschedules itself every 200 ms while the player plays. Code
 * 991 hides the overlay controls.
 */
package com.jalrirex.app.vr.ui.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import core.util.base.HashUtils;

/** Playback handler for progress updates and control hiding */
class PlaybackHandler extends Handler {
    private final VRActivity activity;

    PlaybackHandler(VRActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 990:
                long position = activity.videoPlayer.getPlayer().getCurrentPosition();
                long duration = activity.videoPlayer.getPlayer().getDuration();

                if (activity.progressSeekBar != null && duration > 0) {
                    // Progress uses a 0 to 1000 scale. Position 45,000 ms of a 180,000 ms duration
                    // gives 45,000*1000/180,000 = 250. The duration > 0 check avoids dividing by
                    // zero before the length is known.
                    long progress = position * 1000 / duration;
                    activity.progressSeekBar.setProgress((int) progress);
                    activity.leftTimeText.setText(HashUtils.formatTime(position));
                }

                // The loop stops once the player pauses or ends, so any code that resumes playback
                // must send 990 again.
                if (activity.videoPlayer.getPlayer().isPlaying()) {
                    Message next = obtainMessage(990);
                    activity.playbackHandler.sendMessageDelayed(next, 200);
                }
                break;
            case 991:
                activity.controlBarView.setVisibility(View.GONE);
                activity.glassesModeView.setVisibility(View.GONE);
                activity.backBtn.setVisibility(View.GONE);
                // Keeps ScreenTouchListener's toggle in step, so the next tap shows the controls
                // again.
                activity.controlsVisible = false;
                break;
        }
    }
}
