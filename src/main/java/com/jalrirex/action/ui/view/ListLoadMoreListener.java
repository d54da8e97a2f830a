package com.jalrirex.action.ui.view;

/**
 * Each a() call runs access$12600 with the view's nextPageCallback.
 */
class ListLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final XConPCLHListView listView;

    ListLoadMoreListener(final XConPCLHListView view) {
        this.listView = view;
    }

    @Override
    public void loadMore() {
        XConPCLHListView.access$12600(this.listView, this.listView.nextPageCallback);
    }
}
