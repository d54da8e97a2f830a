/*
 * Reacts to list rows leaving the window so that the video bound to a scrolled-away row stops.
 * Rows being attached need no work, so that callback is empty.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.video.R;

import core.util.base.ObjectUtils;

/**
 * 列表子项滑动事件
 */
class ChildViewAttachListener implements ContentListView.OnChildAttachStateListener {
    final VideoPlayListActivity activity;

    ChildViewAttachListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /**
     * A row leaving the screen whose player holds the current URL releases all videos, unless the
     * current player's currentScreen is SCREEN_WINDOW_FULLSCREEN.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // findViewById returns null for rows that have no player view, and the check below then
        // skips them.
        Jzvd mJzvd = view.findViewById(R.id.common_custom_jz_video_player);
        if (ObjectUtils.isNotEmpty(mJzvd) && ObjectUtils.isNotEmpty(mJzvd.jzDataSource)) {
            // 是否播放中的视频
            if (mJzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                // A fullscreen player is exempt, so an expanded video keeps playing even after its
                // row has left the list.
                if (ObjectUtils.isNotEmpty(jzvd) && jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }
}
