/*
 * Tracks scrolling of the big-thumbnail list for auto-play. When scrolling comes to rest, it calls
 * host.playVisibleItem if the auto-play preference is on and Wi-Fi, mobile data or Ethernet is
 * connected. On every scroll step it copies the layout manager's visible positions into the host
 * and calls stopIfScrolledOff.
 */
package com.jalrirex.main.ui.view;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class BigThumbListScrollListener implements ContentListView.OnListScrollListener {
    final BigThumbListView host;

    BigThumbListScrollListener(BigThumbListView bigThumbListView) {
        host = bigThumbListView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.debug("recyclerView 滚动停止");
                // Any one of the three network types is enough, so auto-play is blocked only when
                // none of them is connected.
                if (AutoPlayPrefs.isAutoPlay() &&
                        (NetworkUtils.isWifi(host.context) ||
                        (NetworkUtils.isMobile(host.context) ||
                                NetworkUtils.isEthernet(host.context)))) {

                    host.playVisibleItem(recyclerView);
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
        if (ObjectUtils.isNotEmpty(host.layoutManager)) {
            host.firstVisible = host.layoutManager.findFirstCompletelyVisibleItemPosition();
            host.lastVisible = host.layoutManager.findLastCompletelyVisibleItemPosition();
            host.topPosition = host.layoutManager.findFirstVisibleItemPosition();
            host.bottomPosition = host.layoutManager.findLastVisibleItemPosition();
            // This is the index of the last visible child counted from the first partly visible
            // one. For example, positions 4 to 7 on screen give 3.
            host.bottomChildIndex = host.bottomPosition - host.topPosition;
        }
        //当滚出屏幕时停止自动播放
        host.stopIfScrolledOff(recyclerView);
    }
}
