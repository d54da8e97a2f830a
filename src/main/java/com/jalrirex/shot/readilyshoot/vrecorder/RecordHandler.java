/*
 * Main-thread timing for MediaRecorderActivity11. Message 0 keeps redrawing the progress bar, and
 * message 1 stops the recorder at the length limit. Nothing runs once the activity is finishing.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 录制进度：消息 0 刷新进度条（录制中每 20ms 一次），消息 1 到达最长时长后结束本段录制
 */
class RecordHandler extends Handler {
    final MediaRecorderActivity11 activity;

    RecordHandler(MediaRecorderActivity11 activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == 0) {
            if (activity.mProgressView != null) {
                activity.mProgressView.invalidate();
            }
            if (activity.recording) {
                // The redraw loop reposts itself every 20 ms and ends on the first tick after
                // recording becomes false.
                sendEmptyMessageDelayed(0, 20);
            }
        } else if (msg.what == 1) {
            // Stopping is skipped if the user already released, so stopRecord is not called twice.
            if (activity.recording && activity.mMediaRecorder != null) {
                activity.mMediaRecorder.stopRecord();
                activity.onRecordingStopped();
            }
        }
    }
}
