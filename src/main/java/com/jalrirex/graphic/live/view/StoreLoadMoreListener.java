/*
 * Forwards the store list's load-more event to the store view's loadData, without changing page or
 * any other state here.
 */
package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class StoreLoadMoreListener implements OnLoadMoreListener {

    final GraphicVideoLiveStoreView storeView;

    StoreLoadMoreListener(GraphicVideoLiveStoreView graphicVideoLiveStoreView) {
        this.storeView = graphicVideoLiveStoreView;
    }

    @Override
    public void loadMore() {
        this.storeView.loadData();
    }
}
