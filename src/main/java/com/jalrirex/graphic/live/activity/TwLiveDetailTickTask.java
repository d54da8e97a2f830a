/*
 * Timer task that posts message 0 to the detail screen's uiHandler, driving the start countdown in
 * TwLiveDetailHandler.
 */
package com.jalrirex.graphic.live.activity;

import java.util.TimerTask;

/**
 * Timer task that sends the tick message.
 */
class TwLiveDetailTickTask extends TimerTask {

    final TwLiveDetailActivity activity;

    TwLiveDetailTickTask(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(0);
    }
}
