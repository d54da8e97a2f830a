/*
 * Handles a retry tap on the loading view: it shows the loading state again, then asks
 * ChannelListActivity to request the channel types again.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.LoadingView;

/**
 * 频道列表重试监听器
 */
class ChannelRetryListener implements LoadingView.ReloadListener {

    private final ChannelListActivity channelActivity;

    ChannelRetryListener(ChannelListActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onReload() {
        channelActivity.loadingView.showLoading();
        channelActivity.requestChannelTypes();
    }
}
