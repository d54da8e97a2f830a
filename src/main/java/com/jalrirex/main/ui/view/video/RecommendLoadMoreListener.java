/*
 * On a load-more event, asks the recommended list view for data and sends the reply to its
 * load-more callback, not the refresh one.
 */
package com.jalrirex.main.ui.view.video;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

/**
 * 推荐视频列表
 */
class RecommendLoadMoreListener implements ContentListView.OnLoadMoreListener {

    final RecommendVideoListView videoListView;

    RecommendLoadMoreListener(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onLoadMore() {
        this.videoListView.requestData(this.videoListView.loadMoreCallback);
    }
}
