/*
 * Runs on the Timer's thread and only sends an empty message 0 to the activity's handler, which
 * does the work on its own thread.
 */
package com.jalrirex.app.video.ui.act;

import java.util.TimerTask;

class ZbHeartbeatTask extends TimerTask {
    final VideoZBActivity activity;

    ZbHeartbeatTask(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(0);
    }
}
