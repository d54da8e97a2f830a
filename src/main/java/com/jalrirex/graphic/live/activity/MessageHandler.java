/*
 * Handler that shows the activity's stop-like notice for messages whose what is 1 and ignores all
 * others. PlaybackTimerTask sends that message when the tap limit is reached.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final TwLiveDetailActivity activity;

    MessageHandler(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.showStopLikeNotice();
        }
    }
}
