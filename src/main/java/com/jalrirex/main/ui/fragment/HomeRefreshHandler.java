/*
 * Handles message 112, which HomeRefreshTask sends from its timer thread, by cancelling the
 * refresh timer and hiding the new channel tip; other messages are ignored.
 */
package com.jalrirex.main.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 描述：首页消息事件处理
 *
 */
class HomeRefreshHandler extends Handler {
    private final HomePageFragment fragment;

    HomeRefreshHandler(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 112) {
            fragment.refreshTimer.cancel();
            fragment.newChannelTipView.setVisibility(View.GONE);
        }
    }
}
