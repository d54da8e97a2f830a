package com.jalrirex.graphic.live.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class StoreRefreshHandler extends b_2 {

    final GraphicVideoLiveStoreView storeView;

    StoreRefreshHandler(GraphicVideoLiveStoreView graphicVideoLiveStoreView) {
        this.storeView = graphicVideoLiveStoreView;
    }

    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        if (!this.storeView.refreshLayout.d()) {
            this.storeView.refreshLayout.setLoadMoreEnable(true);
        }
        GraphicVideoLiveStoreView graphicVideoLiveStoreView = this.storeView;
        // page is reset to 1 before loadData so the request starts again from the first page.
        graphicVideoLiveStoreView.page = 1;
        graphicVideoLiveStoreView.loadData();
    }
}
