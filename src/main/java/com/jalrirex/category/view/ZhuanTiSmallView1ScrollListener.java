/*
 * Links list scrolling to inline video auto-play for ZhuanTiSmallView1. Every scroll step updates
 * the view's visible positions. When scrolling comes to rest, it tries to auto-play a visible
 * video if the auto-play preference is on and the device is online over Wi-Fi or mobile data. The
 * dragging and settling states are only logged.
 */
package com.jalrirex.category.view;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;

class ZhuanTiSmallView1ScrollListener implements ContentListView.OnListScrollListener {

    private final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1ScrollListener(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.debug("recyclerView 滚动停止");
                // All three checks must pass; being connected is not enough if the connection is
                // neither Wi-Fi nor mobile.
                if (AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(view.context) && (NetworkUtils.isWifi(view.context) || NetworkUtils.isMobile(view.context))) {
                    view.autoPlayVisibleVideo(recyclerView);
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
        // 更新可见位置
        view.updateVisiblePositions();
    }

}
