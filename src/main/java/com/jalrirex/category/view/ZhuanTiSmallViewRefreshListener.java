/*
 * Pull-to-refresh handler for ZhuanTiSmallView: it sets hasLoaded so the response replaces the
 * list, restarts at page 1, and turns load-more back on if a short earlier page had turned it off.
 */
package com.jalrirex.category.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class ZhuanTiSmallViewRefreshListener extends com.chanven.lib.cptr.PtrDefaultHandler {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewRefreshListener(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        view.hasLoaded = true;
        view.pageIndex = 1;
        view.requestData(false, view.responseCallback);

        if (!view.ptrLayout.isLoadMoreEnable()) {
            view.ptrLayout.setLoadMoreEnable(true);
        }
    }

}
