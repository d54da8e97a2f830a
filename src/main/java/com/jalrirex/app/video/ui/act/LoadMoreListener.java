package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

/**
 * 加载更多
 */
class LoadMoreListener implements ContentListView.OnLoadMoreListener {
    final VideoPlayListActivity activity;

    LoadMoreListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Forwards the list's load-more request to the activity for the page held in page.
        activity.requestPage(activity.moreCallback);
    }
}
