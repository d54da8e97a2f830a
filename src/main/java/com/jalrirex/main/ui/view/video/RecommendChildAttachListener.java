/*
 * Stops video playback when a row of the recommended list leaves the window. On detach it looks up
 * the row's video player view, and only if that player's data source contains the URL now playing
 * does it consider releasing all videos.
 */
package com.jalrirex.main.ui.view.video;

import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

/**
 * 推荐视频列表
 */
class RecommendChildAttachListener implements ContentListView.OnChildAttachStateListener {

    final RecommendVideoListView videoListView;

    RecommendChildAttachListener(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.common_jz_video_player);
        // The checks skip rows without a player or data source, and a detached row that is not
        // showing the playing video leaves playback alone.
        if (ObjectUtils.isNotEmpty(jzvd) && ObjectUtils.isNotEmpty(jzvd.jzDataSource) && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
            // Playback is also kept when there is no current player or its screen mode is 2.
            if (ObjectUtils.isNotEmpty(currentJzvd) && currentJzvd.currentScreen != 2) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
