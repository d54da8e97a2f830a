/*
 * Toggles the LED through the activity's recorder.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.view.View;

/**
 * 补光灯开关
 */
class LanternClickListener implements View.OnClickListener {
    final MediaRecorderActivity activity;

    LanternClickListener(MediaRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The LED is toggled only with a recorder on a non-front camera.
        if (activity.recorder != null && !activity.recorder.isFrontCamera()) {
            activity.recorder.toggleLed();
        }
    }
}
