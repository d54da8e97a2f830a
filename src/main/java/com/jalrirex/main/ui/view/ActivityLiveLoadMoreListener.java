/*
 * Forwards the list's load-more event to the live activity view, which makes its request with the
 * view's own loadMoreCallback.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class ActivityLiveLoadMoreListener implements ContentListView.OnLoadMoreListener {

    final ActivityLiveListView activityView;

    ActivityLiveLoadMoreListener(ActivityLiveListView activityView) {
        this.activityView = activityView;
    }

    @Override
    public void onLoadMore() {
        activityView.requestWithCallback(activityView.loadMoreCallback);
    }
}
