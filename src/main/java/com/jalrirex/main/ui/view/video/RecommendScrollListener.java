/*
 * Tracks the scroll position of the recommended video list and starts auto-play when scrolling
 * stops. Each scroll event copies the first and last completely and partly visible positions from
 * the layout manager into the list view, then lets the view stop a video that has left the screen.
 * When the list goes idle, auto-play runs only if the setting is on and the device is connected
 * over Wi-Fi or Ethernet.
 */
package com.jalrirex.main.ui.view.video;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 推荐视频列表
 */
class RecommendScrollListener implements ContentListView.OnListScrollListener {

    final RecommendVideoListView videoListView;

    RecommendScrollListener(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Logger.debug("recyclerView 滚动");
        if (ObjectUtils.isNotEmpty(this.videoListView.layoutManager)) {
            this.videoListView.firstCompletePos = this.videoListView.layoutManager.findFirstCompletelyVisibleItemPosition();
            this.videoListView.lastCompletePos = this.videoListView.layoutManager.findLastCompletelyVisibleItemPosition();
            // These are differences, not counts: completely visible items 3 to 5 give a
            // spareCounter of 2, and visible items 2 to 6 give a centerPos of 4.
            this.videoListView.spareCounter = this.videoListView.lastCompletePos - this.videoListView.firstCompletePos;
            this.videoListView.firstVisiblePos = this.videoListView.layoutManager.findFirstVisibleItemPosition();
            this.videoListView.lastVisiblePos = this.videoListView.layoutManager.findLastVisibleItemPosition();
            this.videoListView.centerPos = this.videoListView.lastVisiblePos - this.videoListView.firstVisiblePos;
        }
        // Runs even without a layout manager, using the positions kept from the last update.
        this.videoListView.stopIfOffscreen(recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        switch (state) {
            // 0 is RecyclerView's idle state; 1 (dragging) and 2 (settling) are only logged.
            case 0:
                Logger.debug("recyclerView 滚动停止");
                if (AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(this.videoListView.context) && (NetworkUtils.isWifi(this.videoListView.context) || NetworkUtils.isEthernet(this.videoListView.context))) {
                    this.videoListView.autoPlayVisible(recyclerView);
                    return;
                }
                return;
            case 1:
                Logger.debug("recyclerView 手指拖动");
                return;
            case 2:
                Logger.debug("recyclerView 惯性滚动");
                return;
            default:
                return;
        }
    }
}
