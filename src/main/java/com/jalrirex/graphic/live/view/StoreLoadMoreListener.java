package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.loadmore.i;

class StoreLoadMoreListener implements i {

    final GraphicVideoLiveStoreView storeView;

    StoreLoadMoreListener(GraphicVideoLiveStoreView graphicVideoLiveStoreView) {
        this.storeView = graphicVideoLiveStoreView;
    }

    @Override
    public void a() {
        // Requests with the current page value; nothing in this listener advances it.
        this.storeView.loadData();
    }
}
