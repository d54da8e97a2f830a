/*
 * Stops inline video when a grid cell holding the playing player leaves the window. It finds the
 * player in the detached view, checks that its data source contains the media manager's current
 * URL, and releases all videos unless the current player's currentScreen is 2.
 */
package com.jalrirex.shot.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

class StaggeredGridChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final ReadilyShotStaggeredGridView staggeredGridView;

    StaggeredGridChildAttachListener(ReadilyShotStaggeredGridView staggeredGridView) {
        this.staggeredGridView = staggeredGridView;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Cells without this player view yield null and are skipped.
        Jzvd jzVideoPlayer = (Jzvd) view.findViewById(R.id.common_jz_video_player);
        if (ObjectUtils.isNotEmpty(jzVideoPlayer) && ObjectUtils.isNotEmpty(jzVideoPlayer.jzDataSource) &&
                jzVideoPlayer.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
            // 全屏播放时不释放
            if (ObjectUtils.isNotEmpty(currentJzvd) && currentJzvd.currentScreen != 2) {
                Jzvd.releaseAllVideos();
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }
}
