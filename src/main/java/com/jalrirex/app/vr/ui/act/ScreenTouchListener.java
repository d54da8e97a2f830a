/*
 * Toggles the overlay controls on each touch-down the VR view reports. Hiding stops the progress
 * ticks. Showing restarts them and schedules message 991 to hide everything again after 3000 ms.
 */
package com.jalrirex.app.vr.ui.act;

import android.view.MotionEvent;
import android.view.View;

import com.asha.vrlib.MDVRLibrary;

/** 屏幕点击 */
class ScreenTouchListener implements MDVRLibrary.IGestureListener {
    private final VRActivity activity;

    ScreenTouchListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void onClick(MotionEvent motionEvent) {
        // Events with any action other than ACTION_DOWN are ignored.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return;
        // controlsVisible is shared with PlaybackHandler's 991 case, which also clears it when the
        // controls hide on their own.
        if (activity.controlsVisible) {
            activity.controlsVisible = false;
            activity.playbackHandler.removeMessages(990);
            activity.controlBarView.setVisibility(View.GONE);
            activity.glassesModeView.setVisibility(View.GONE);
            activity.backBtn.setVisibility(View.GONE);
        } else {
            activity.controlsVisible = true;
            activity.controlBarView.setVisibility(View.VISIBLE);
            activity.glassesModeView.setVisibility(View.VISIBLE);
            activity.backBtn.setVisibility(View.VISIBLE);
            activity.playbackHandler.sendEmptyMessage(990);
            // Removing any pending 991 first makes each tap restart the 3000 ms timer instead of
            // queueing an earlier hide.
            activity.playbackHandler.removeMessages(991);
            activity.playbackHandler.sendEmptyMessageDelayed(991, 3000);
        }
    }
}
