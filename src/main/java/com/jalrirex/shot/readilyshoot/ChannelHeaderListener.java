/*
 * Sends the header's left-button tap to ChannelListActivity.closeActivity instead of calling
 * finish directly; taps on the right button are ignored.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 频道列表头部视图动作监听器
 */
class ChannelHeaderListener implements HeaderView.ClickCallback {

    private final ChannelListActivity channelActivity;

    ChannelHeaderListener(ChannelListActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        channelActivity.closeActivity();
    }
}
