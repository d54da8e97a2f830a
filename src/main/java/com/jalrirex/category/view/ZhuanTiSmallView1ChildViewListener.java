/*
 * Stops inline video when a list row holding the player that is playing now scrolls out of the
 * window, unless the current player is in full-screen mode; attach events do nothing.
 */
package com.jalrirex.category.view;

import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.category.R;

import core.util.base.ObjectUtils;

class ZhuanTiSmallView1ChildViewListener implements ContentListView.OnChildAttachStateListener {

    private final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1ChildViewListener(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View child) {
        Jzvd jzvd = (Jzvd) child.findViewById(R.id.common_jz_video_player);
        // Acts only when the detached row has a player whose data source contains the URL the
        // media manager is playing now, so rows with other videos or no video leave playback
        // running.
        if (ObjectUtils.isNotEmpty(jzvd) && ObjectUtils.isNotEmpty(jzvd.jzDataSource) && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
            // 2 is the full-screen mode; a full-screen player keeps playing
            if (ObjectUtils.isNotEmpty(currentJzvd) && currentJzvd.currentScreen != 2) {
                Jzvd.releaseAllVideos();
            }
        }
    }

}
