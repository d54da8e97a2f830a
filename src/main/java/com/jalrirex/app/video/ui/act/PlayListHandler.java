/*
 * Shows the stop-liking notice when a message with what == 1 arrives, the code
 * PlayListLikeTimerTask sends at the like cap; other codes are ignored.
 */
package com.jalrirex.app.video.ui.act;

import android.os.Handler;
import android.os.Message;

/**
 * 连续点赞达到上限时的处理
 */
class PlayListHandler extends Handler {
    final VideoPlayListActivity activity;

    PlayListHandler(VideoPlayListActivity videoPlayListActivity) {
        this.activity = videoPlayListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.activity.showStopLikeNotice();
        }
    }
}
