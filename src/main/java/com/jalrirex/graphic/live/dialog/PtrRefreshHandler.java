/*
 * Pull-to-refresh hook for the goods dialog: it resets paging to page 1, reloads, and turns
 * load-more back on if it was off.
 */
package com.jalrirex.graphic.live.dialog;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * desc : 刷新处理类
 */
class PtrRefreshHandler extends PtrDefaultHandler {

    final LiveStoreDialog storeDialog;

    PtrRefreshHandler(LiveStoreDialog dialog) {
        this.storeDialog = dialog;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Setting page to 1 first makes the callback clear stores before adding the fresh results.
        storeDialog.page = 1;
        storeDialog.loadStores();

        if (!storeDialog.ptrLayout.isLoadMoreEnable()) {
            storeDialog.ptrLayout.setLoadMoreEnable(true);
        }
    }
}
