/*
 * Follows scrolling of the home aggregation list to drive auto-play and to forward events. When
 * scrolling stops, it calls host.autoPlay if the auto-play preference is on and Wi-Fi, mobile data
 * or Ethernet is connected. Each scroll step refreshes the host's position fields and calls
 * stopPlayIfOffscreen. Both kinds of event are passed on to host.ptrListener when it is set.
 */
package com.jalrirex.main.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class HomeAggregationScrollListener implements ContentListView.OnListScrollListener {
    final HomeAggregationView host;

    HomeAggregationScrollListener(HomeAggregationView host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.debug("recyclerView 滚动停止");
                if (AutoPlayPrefs.isAutoPlay() &&
                        (NetworkUtils.isWifi(host.context) ||
                        NetworkUtils.isMobile(host.context) ||
                                NetworkUtils.isEthernet(host.context))) {
                    host.autoPlay(recyclerView);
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
        // The event is forwarded after the switch for every scroll state, not only the idle state.
        if (ObjectUtils.isNotEmpty(host.ptrListener)) host.ptrListener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Logger.debug("recyclerView 滚动");
        if (ObjectUtils.isNotEmpty(host.layoutManager)) {
            host.startPosition = host.layoutManager.findFirstCompletelyVisibleItemPosition();
            host.endPosition = host.layoutManager.findLastCompletelyVisibleItemPosition();
            // This is the difference between the first and last fully visible positions. For
            // example, 2 to 5 gives 3; when no row is fully visible, both positions are
            // RecyclerView.NO_POSITION and the result is 0.
            host.bannerCount = host.endPosition - host.startPosition;
            host.firstPosition = host.layoutManager.findFirstVisibleItemPosition();
            host.lastPosition = host.layoutManager.findLastVisibleItemPosition();
            // This is the child index of the last visible row relative to the first visible row.
            // For example, positions 10 to 13 give 3.
            host.bottomChildIndex = host.lastPosition - host.firstPosition;
        }
        host.stopPlayIfOffscreen(recyclerView);
        if (ObjectUtils.isNotEmpty(host.ptrListener)) host.ptrListener.onScrolled(recyclerView, dx, dy);

        if (host.firstPosition == 0) {
            View view = host.layoutManager.getChildAt(0);
            if (ObjectUtils.isNotEmpty(view)) {
                int offset = view.getBottom() - host.listTopOffset;
            }
        }
    }
}
