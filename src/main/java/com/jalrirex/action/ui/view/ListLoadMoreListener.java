package com.jalrirex.action.ui.view;

/**
 * Each loadMore() call requests the next page with the view's nextPageCallback.
 */
class ListLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final XConPCLHListView listView;

    ListLoadMoreListener(final XConPCLHListView view) {
        this.listView = view;
    }

    @Override
    public void loadMore() {
        this.listView.requestData(this.listView.nextPageCallback);
    }
}
