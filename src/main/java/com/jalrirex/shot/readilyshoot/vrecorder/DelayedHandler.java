/*
 * Runs delayed work for MediaRecorderActivity on the main thread.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 延时任务：消息 0 删除最后一段录制并刷新进度条
 */
class DelayedHandler extends Handler {
    final MediaRecorderActivity activity;

    DelayedHandler(MediaRecorderActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        // The progress bar is redrawn only when removeLastPart reports true and the bar exists.
        // Messages arriving after finishing are ignored.
        if (msg.what == 0 && activity.removeLastPart() && activity.progressView != null) {
            activity.progressView.invalidate();
        }
    }
}
