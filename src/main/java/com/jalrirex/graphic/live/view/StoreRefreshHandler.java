/*
 * Handles pull-to-refresh of the store list by re-enabling load-more on refreshLayout if it was
 * off, resetting page to 1 and calling loadData.
 */
package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class StoreRefreshHandler extends PtrDefaultHandler {

    final GraphicVideoLiveStoreView storeView;

    StoreRefreshHandler(GraphicVideoLiveStoreView graphicVideoLiveStoreView) {
        this.storeView = graphicVideoLiveStoreView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (!this.storeView.refreshLayout.isLoadMoreEnable()) {
            this.storeView.refreshLayout.setLoadMoreEnable(true);
        }
        GraphicVideoLiveStoreView graphicVideoLiveStoreView = this.storeView;
        // page is set before loadData is called, so any read of page during that call sees 1.
        graphicVideoLiveStoreView.page = 1;
        graphicVideoLiveStoreView.loadData();
    }
}
