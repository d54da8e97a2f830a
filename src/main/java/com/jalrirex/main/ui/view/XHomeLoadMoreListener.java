/*
 * Requests more column data for the home view with its load-more callback, using the view's
 * current pageIndex as it stands.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class XHomeLoadMoreListener implements ContentListView.OnLoadMoreListener {

    final XHomeViewNew homeView;

    XHomeLoadMoreListener(XHomeViewNew homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onLoadMore() {
        homeView.requestColumnData(homeView.loadMoreCallback);
    }
}
