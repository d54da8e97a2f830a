/*
 * Handler bound to the looper of the thread that creates it. It puts the text of msg.obj into the
 * network speed label for code 100 only, so obj must be non-null there.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

class TitleMessageHandler extends Handler {
    final CustomVideoView videoView;

    TitleMessageHandler(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {

        if (ObjectUtils.isNotEmpty(msg) && msg.what == 100) {
            videoView.networkSpeedText.setText(msg.obj.toString());
        }
    }
}
