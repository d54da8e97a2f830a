/*
 * Handler bound to one MultiLiveBigVideoView; on a message whose what is 100, it hides the title
 * text and shows the volume icon.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class BigVideoHandler extends Handler {

    final MultiLiveBigVideoView view;

    BigVideoHandler(MultiLiveBigVideoView view) {
        this.view = view;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Checked in dispatchMessage, so the check runs for every message this handler delivers,
        // before the message is passed on.
        if(msg.what == 100){
            view.titleTv.setVisibility(View.GONE);
            view.volumeImg.setVisibility(View.VISIBLE);
        }
        super.handleMessage(msg);
    }
}
