/*
 * Starts the next page load when the position list view asks for more, passing the screen's
 * load-more callback so the response is handled apart from the first-page load.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

/**
 * Load more listener for position list.
 */
class PositionListLoadMoreListener implements ContentListView.OnLoadMoreListener {

    final GraphicVideoLivePositionListActivity activity;

    PositionListLoadMoreListener(GraphicVideoLivePositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadData(activity.loadMoreCallback);
    }
}
