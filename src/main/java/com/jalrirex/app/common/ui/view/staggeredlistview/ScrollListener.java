/*
 * Drives autoplay and offscreen release from RecyclerView scroll events. Every scroll update
 * refreshes the list view's visible positions, which also releases a video that has left view.
 * When scrolling comes to rest, autoplay runs only if the preference is on and the device is
 * connected over Wi-Fi or ethernet. Dragging and settling are only logged.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;

class ScrollListener extends RecyclerView.OnScrollListener {
    final StaggeredListView view;


    ScrollListener(StaggeredListView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.debug("recyclerView 滚动停止");
                // Unlike tryAutoPlay, this path doesn't check whether the page is visible to the
                // user.
                if (AutoPlayPrefs.isAutoPlay()
                        && NetworkUtils.isConnected(view.context)
                        && (NetworkUtils.isWifi(view.context)
                        || NetworkUtils.isEthernet(view.context))) {
                    view.autoPlay(recyclerView);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Logger.debug("recyclerView 手指拖动");

                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Logger.debug("recyclerView 惯性滚动");

                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        view.updateVisibleItems();
    }
}
