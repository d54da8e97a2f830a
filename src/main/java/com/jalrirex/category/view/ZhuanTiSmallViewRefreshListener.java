package com.jalrirex.category.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class ZhuanTiSmallViewRefreshListener extends com.chanven.lib.cptr.b_2 {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewRefreshListener(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Resets to page one so the callback replaces the list. requestData gets false here, where
        // a retry passes true.
        view.hasLoaded = true;
        view.pageIndex = 1;
        view.requestData(false, view.responseCallback);

        if (!view.ptrLayout.d()) {
            view.ptrLayout.setLoadMoreEnable(true);
        }
    }

}
