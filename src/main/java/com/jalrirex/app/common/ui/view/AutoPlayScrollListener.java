/*
 * Watches scrolling of the auto-play list. When scrolling comes to rest, it asks the owning view
 * to play a visible item, but only if the auto-play preference is on and the device is connected
 * over Wi-Fi or mobile data. Dragging and settling are only logged. Every scroll offset change is
 * passed to the owner's onScrolled, and the dx and dy deltas are dropped.
 */
package com.jalrirex.app.common.ui.view;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;

/**
 * 列表滚动监听，控制滚动后自动开始判断播放视频
 */
class AutoPlayScrollListener implements ContentListView.OnListScrollListener {
    final AutoPlayContentListView autoPlayView;

    AutoPlayScrollListener(AutoPlayContentListView autoPlayView){
        this.autoPlayView = autoPlayView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.debug("recyclerView 滚动停止");
                // All three checks must pass, so a connection that is neither Wi-Fi nor mobile
                // leaves the list still after it stops.
                if (AutoPlayPrefs.isAutoPlay()
                        && NetworkUtils.isConnected(autoPlayView.context)
                        && (NetworkUtils.isWifi(autoPlayView.context)
                        || NetworkUtils.isMobile(autoPlayView.context))) {
                    autoPlayView.playVisibleItem(recyclerView);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //手指拖动
                Logger.debug("recyclerView 手指拖动");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                //惯性滚动
                Logger.debug("recyclerView 惯性滚动");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        autoPlayView.onScrolled();
    }
}
