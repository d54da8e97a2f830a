/*
 * Pull-to-refresh handler: resets page to 1, re-enables load-more if it was turned off, then
 * reloads articles and banner config through loadData.
 */
package com.jalrirex.shot.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class ShotRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final ReadilyShotView readilyShotView;

    ShotRefreshHandler(ReadilyShotView readilyShotView) {
        this.readilyShotView = readilyShotView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        readilyShotView.page = 1;
        if (!readilyShotView.refreshLayout.isLoadMoreEnable())
            readilyShotView.refreshLayout.setLoadMoreEnable(true);
        readilyShotView.loadData();
    }
}
