/*
 * Press-and-hold recording for MediaRecorderActivity. Touching down starts a segment if allowed,
 * and lifting or cancelling stops the running segment.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按住录制：按下开始一段，抬起结束这一段；已达最长时长时不再开始
 */
class ControllerTouchListener implements View.OnTouchListener {
    final MediaRecorderActivity activity;

    ControllerTouchListener(MediaRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false before the recorder and media object exist leaves the touch unconsumed.
        if (activity.recorder == null || activity.mediaObject == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A segment starts only when not already recording, below recordTimeLimit, and
                // when cancelPartRemoval returns false. Because of short-circuit evaluation,
                // cancelPartRemoval runs only once the first two conditions hold.
                if (!activity.recording && activity.mediaObject.getDuration() < MediaRecorderActivity.recordTimeLimit
                        && !activity.cancelPartRemoval()) {
                    activity.videoSelectLayout.setVisibility(View.GONE);
                    activity.startRecording();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activity.recording) {
                    activity.stopRecording();
                }
                break;
        }
        // Consuming the event keeps the matching UP or CANCEL coming to this listener.
        return true;
    }
}
