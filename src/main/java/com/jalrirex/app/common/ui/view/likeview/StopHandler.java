/*
 * Shows LikeView's stop notice on this handler's thread when LikeTimerTask sends message 1; other
 * messages do nothing.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.os.Handler;
import android.os.Message;

class StopHandler extends Handler {
    final LikeView likeView;

    StopHandler(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.what) {
            likeView.showStopNotice();
        }
    }
}
