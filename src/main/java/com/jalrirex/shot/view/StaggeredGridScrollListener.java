/*
 * Scroll listener for the staggered grid. Every scroll movement calls onScrolled. When scrolling
 * comes to rest it calls autoPlay, provided the autoplay preference is on and the device is
 * connected over Wi-Fi or mobile data. Dragging and settling are only logged.
 */
package com.jalrirex.shot.view;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;

class StaggeredGridScrollListener extends RecyclerView.OnScrollListener {
    final ReadilyShotStaggeredGridView staggeredGridView;

    StaggeredGridScrollListener(ReadilyShotStaggeredGridView staggeredGridView) {
        this.staggeredGridView = staggeredGridView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.debug("recyclerView 滚动停止");
                // Autoplay off ends handling of the idle state here, before any network check.
                if (!AutoPlayPrefs.isAutoPlay()) {
                    return;
                }
                // Autoplay on but no connection, or a connection that is neither Wi-Fi nor mobile,
                // plays nothing.
                if (NetworkUtils.isConnected(staggeredGridView.context)
                        && (NetworkUtils.isWifi(staggeredGridView.context) || NetworkUtils.isMobile(staggeredGridView.context))) {
                    staggeredGridView.autoPlay(recyclerView);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Logger.debug("recyclerView 手指拖动");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Logger.debug("recyclerView 惯性滚动");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs on every scroll step, so the grid's scroll-dependent state stays current during
        // flings.
        staggeredGridView.onScrolled();
    }
}
