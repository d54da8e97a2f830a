package com.jalrirex.action.ui.view;

class NewListLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final XConPCLHNewListView newListView;

    NewListLoadMoreListener(final XConPCLHNewListView view) {
        this.newListView = view;
    }

    @Override
    public void loadMore() {
        // Each a() call runs access$12800 with the view's nextPageCallback.
        XConPCLHNewListView.access$12800(this.newListView, this.newListView.nextPageCallback);
    }
}
