/*
 * Connects the refresh layout's load-more event to XConPCLHNewListView, so reaching the end of the
 * list fetches the next page into it.
 */
package com.jalrirex.action.ui.view;

class NewListLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final XConPCLHNewListView newListView;

    NewListLoadMoreListener(final XConPCLHNewListView view) {
        this.newListView = view;
    }

    @Override
    public void loadMore() {
        // Each call runs requestData with the view's nextPageCallback.
        this.newListView.requestData(this.newListView.nextPageCallback);
    }
}
