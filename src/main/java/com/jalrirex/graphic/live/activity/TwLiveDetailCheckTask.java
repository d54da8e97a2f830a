/*
 * Timer task that posts message 1 to the detail screen's uiHandler, so the end-of-live check runs
 * in TwLiveDetailHandler instead of on the timer thread.
 */
package com.jalrirex.graphic.live.activity;

import java.util.TimerTask;

/**
 * Timer task that sends the check message.
 */
class TwLiveDetailCheckTask extends TimerTask {

    final TwLiveDetailActivity activity;

    TwLiveDetailCheckTask(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(1);
    }
}
