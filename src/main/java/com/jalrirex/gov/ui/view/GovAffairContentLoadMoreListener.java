package com.jalrirex.gov.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class GovAffairContentLoadMoreListener implements OnLoadMoreListener {
    final GovAffairContentListView view;

    GovAffairContentLoadMoreListener(GovAffairContentListView view) {
        this.view = view;
    }

    @Override
    public void loadMore() {
        // The page is incremented before the request, because laodData reads it. The callback
        // steps a failed page back.
        view.page++;
        view.laodData();
    }
}
