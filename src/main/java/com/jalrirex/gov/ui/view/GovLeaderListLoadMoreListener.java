package com.jalrirex.gov.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class GovLeaderListLoadMoreListener implements OnLoadMoreListener {
    final GovLeaderListView view;

    GovLeaderListLoadMoreListener(GovLeaderListView view) {
        this.view = view;
    }

    @Override
    public void loadMore() {
        // The page is incremented before the request, because loadData reads it. The callback
        // steps it back on failure.
        view.page++;
        view.loadData();
    }
}
