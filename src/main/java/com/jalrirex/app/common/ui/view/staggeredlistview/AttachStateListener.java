/*
 * Stops inline playback when a list row leaves the window. A detached row triggers a release of
 * all videos only if its player's data source contains the URL the media manager is playing and a
 * current player exists that isn't fullscreen. Rows attaching are ignored.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.R;

import core.util.base.ObjectUtils;

class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {

    final StaggeredListView view;

    AttachStateListener(StaggeredListView view) {
        this.view = view;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.common_jz_video_player);
        if (ObjectUtils.isNotEmpty(jzvd)
                && ObjectUtils.isNotEmpty(jzvd.jzDataSource)
                && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
            if(ObjectUtils.isNotEmpty(currentJzvd))
            {
                // 2 is the fullscreen screen mode; a fullscreen player keeps playing
                if (currentJzvd.currentScreen != 2) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }
}
