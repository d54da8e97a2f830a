package com.jalrirex.app.common.ui.simplevideoplayer;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

class LoadingHandler extends Handler {
    final CustomJZVideoPlayer player;

    LoadingHandler(CustomJZVideoPlayer paramCustomJZVideoPlayer) {
        this.player = paramCustomJZVideoPlayer;
    }

    /**
     * Only messages with what 100 update the label; obj must be non-null because toString is
     * called on it.
     */
    public void handleMessage(Message paramMessage) {
        if (ObjectUtils.isNotEmpty(paramMessage) && paramMessage.what == 100) {
            this.player.loadingTextView.setText("正在加载 " + paramMessage.obj.toString());
        }
    }
}
