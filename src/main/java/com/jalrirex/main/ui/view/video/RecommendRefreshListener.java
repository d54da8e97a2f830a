/*
 * On pull-to-refresh, resets the recommended list to its first page. It releases the player, sets
 * pageIndex to 1, drops the cached header, hides the empty view and calls loadFirstPage.
 */
package com.jalrirex.main.ui.view.video;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 推荐视频列表
 */
class RecommendRefreshListener implements ContentListView.OnRefreshListener {

    final RecommendVideoListView videoListView;

    RecommendRefreshListener(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        this.videoListView.releasePlayer();
        this.videoListView.pageIndex = 1;
        // Cleared here so an old header cannot reappear when the new header request fails.
        this.videoListView.cachedList.clear();
        this.videoListView.emptyView.setVisibility(8);
        this.videoListView.loadFirstPage();
    }
}
