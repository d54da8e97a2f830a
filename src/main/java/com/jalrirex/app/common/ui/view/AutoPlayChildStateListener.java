/*
 * Releases playback when a list row leaves the window. When a detached row holds a player whose
 * data source contains the URL the shared media manager is currently playing, every video is
 * released. Attaching a row does nothing.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

import core.util.base.ObjectUtils;

/**
 * 释放正在播放的View等
 */
class AutoPlayChildStateListener implements ContentListView.OnChildAttachStateListener {
    final AutoPlayContentListView autoPlayView;

    AutoPlayChildStateListener(AutoPlayContentListView autoPlayView){
        this.autoPlayView = autoPlayView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // The row may have no player view, so both the lookup result and its data source are
        // checked before either is used.
        Jzvd viewPlayer = ((Jzvd) view.findViewById(R.id.common_jz_video_player));
        if (!ObjectUtils.isNotEmpty(viewPlayer) || !ObjectUtils.isNotEmpty(viewPlayer.jzDataSource))
            return;
        // Only the row whose source matches the manager's current URL triggers a release; other
        // rows can detach without affecting playback.
        if (viewPlayer.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
            // 2: 全屏状态
            if (ObjectUtils.isNotEmpty(currentJzvd) && currentJzvd.currentScreen != 2) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
