/*
 * Releases inline video when a row of the home aggregation list is detached from the window. If
 * the row's player has a data source that contains the URL the media manager is playing, all
 * videos are released, unless the current player is in screen mode 2. Attaching a row does
 * nothing.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

class HomeAggregationChildAttachListener implements ContentListView.OnChildAttachStateListener {
    final HomeAggregationView host;

    HomeAggregationChildAttachListener(HomeAggregationView homeAggregationView) {
        host = homeAggregationView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd player = (Jzvd) view.findViewById(R.id.common_jz_video_player);
        if (ObjectUtils.isNotEmpty(player) && ObjectUtils.isNotEmpty(player.jzDataSource) &&
                player.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd jzPlayingView = JzvdMgr.getCurrentJzvd();
            // 2: full-screen mode
            if (ObjectUtils.isNotEmpty(jzPlayingView) &&
                    jzPlayingView.currentScreen != 2) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
