/*
 * Runs on the activity's playbackHandler as a one-second countdown before playback, reposting
 * itself while the count stays above zero; at zero it disables the gyro toggle, switches the VR
 * view to motion control, hides the notice and starts the player. In glasses mode it only hides
 * the notice and does not count.
 */
package com.jalrirex.app.vr.ui.act;

import android.view.View;

import com.asha.vrlib.MDVRLibrary;
import com.jalrirex.app.vr.R;

class CountdownRunnable implements Runnable {
    final VRActivity activity;

    CountdownRunnable(VRActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.isGlassesMode) {
            if (this.activity.vrGlassesNoticeLayout != null) {
                this.activity.vrGlassesNoticeLayout.setVisibility(View.GONE);
            }

        } else {
            VRActivity owner = this.activity;
            // Decrements before the check, so a count of 3 shows "2", then "1", and the third run
            // takes the start branch.
            --owner.countdownSeconds;
            if (this.activity.countdownSeconds > 0) {
                if (this.activity.countdownTv != null && this.activity.playbackHandler != null) {
                    this.activity.countdownTv.setText("" + this.activity.countdownSeconds);
                    this.activity.playbackHandler.postDelayed(this, 1000L);
                }
            } else {
                // Reached when the count hits zero; no repost happens here, so this branch ends
                // the countdown.
                this.activity.gyroToggle.setEnabled(false);
                this.activity.vrController.switchInteractiveMode(this.activity, MDVRLibrary.INTERACTIVE_MODE_MOTION);
                this.activity.vrGlassesNoticeLayout.setVisibility(View.GONE);
                this.activity.videoPlayer.getPlayer().start();
                this.activity.pauseIv.setImageResource(R.drawable.lb_zt_an);
            }
        }

    }
}
