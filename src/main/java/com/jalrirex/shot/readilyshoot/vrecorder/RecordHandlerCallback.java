/*
 * Main-thread timing for MediaRecorderActivity. Message 0 redraws the progress bar every 20 ms
 * while recording, and message 1 stops a recording at the time limit.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 录制进度：消息 0 刷新进度条（录制中每 20ms 一次）；消息 1 到达最长时长，结束录制并进入下一步
 */
class RecordHandlerCallback extends Handler {
    final MediaRecorderActivity activity;

    RecordHandlerCallback(MediaRecorderActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == 0) {
            if (activity.progressView != null) {
                activity.progressView.invalidate();
            }
            if (activity.recording) {
                // Rescheduling stops by itself on the first tick after recording ends.
                sendEmptyMessageDelayed(0, 20);
            }
        } else if (msg.what == 1 && activity.recording) {
            activity.stopRecording();
            // When the total reaches recordTimeLimit, the next button is clicked programmatically
            // so the flow moves on without user action.
            if (activity.mediaObject != null
                    && activity.mediaObject.getDuration() >= MediaRecorderActivity.recordTimeLimit) {
                activity.nextButton.performClick();
            }
        }
    }
}
