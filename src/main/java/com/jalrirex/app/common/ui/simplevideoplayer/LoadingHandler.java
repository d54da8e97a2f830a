package com.jalrirex.app.common.ui.simplevideoplayer;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

class LoadingHandler extends Handler {
    final CustomJZVideoPlayer player;

    LoadingHandler(CustomJZVideoPlayer player) {
        this.player = player;
    }

    /**
     * Only messages with what MSG_LOADING update the label; obj must be non-null because toString is
     * called on it.
     */
    public void handleMessage(Message msg) {
        if (ObjectUtils.isNotEmpty(msg) && msg.what == CustomJZVideoPlayer.MSG_LOADING) {
            this.player.loadingTextView.setText("正在加载 " + msg.obj.toString());
        }
    }
}
