/*
 * Runs on the thread whose looper it was created with, and turns message 1, sent when the like
 * limit is reached, into the stop-like notice; other codes are ignored.
 */
package com.jalrirex.images.activity;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {
    final PicsWatchGalleryActivity activity;

    MainMessageHandler(PicsWatchGalleryActivity activity) {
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
