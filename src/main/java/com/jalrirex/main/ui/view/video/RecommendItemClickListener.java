/*
 * Opens the tapped recommended item. It stops every video player, releases the list view's own
 * player, then passes the item at the tapped position to JumpUtils.openContent with two empty
 * extra strings.
 */
package com.jalrirex.main.ui.view.video;

import android.view.View;

import cn.jzvd.Jzvd;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

/**
 * 推荐视频列表
 */
class RecommendItemClickListener implements ContentListView.OnItemClickListener {

    final RecommendVideoListView videoListView;

    RecommendItemClickListener(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Playback is stopped before the checks, so even a tap that opens nothing ends the current
        // video.
        Jzvd.releaseAllVideos();
        this.videoListView.releasePlayer();
        if (ObjectUtils.isNotEmpty(this.videoListView.contentListView.getListData()) && ObjectUtils.isNotEmpty(this.videoListView.contentListView.getListData().get(position))) {
            ContentStruct contentStruct = (ContentStruct) this.videoListView.contentListView.getListData().get(position);
            JumpUtils.openContent(this.videoListView.context, contentStruct, "", "");
        }
    }
}
