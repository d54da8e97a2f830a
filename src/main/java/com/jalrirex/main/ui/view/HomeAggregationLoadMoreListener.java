/*
 * Loads the next content page of the home aggregation view when the list asks for more.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class HomeAggregationLoadMoreListener implements ContentListView.OnLoadMoreListener {
    final HomeAggregationView homeView;

    HomeAggregationLoadMoreListener(HomeAggregationView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onLoadMore() {
        // The page about to be requested is saved as listPosition before the request starts.
        homeView.listPosition = homeView.pageIndex;
        homeView.loadContentPage(homeView.pageIndex, homeView.contentCallback);
    }
}
