/*
 * Requests the next list page with the load-more callback, using the page number that the previous
 * response stored.
 */
package com.jalrirex.tipster.view;

class TipsterLoadMoreListener implements TipsterListView.LoadMoreListener {

    final TipsterContentListView view;

    TipsterLoadMoreListener(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        TipsterContentListView.requestListFromOuter(view, view.loadMoreCallback);
    }
}
