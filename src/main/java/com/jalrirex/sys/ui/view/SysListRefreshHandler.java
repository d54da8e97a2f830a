/*
 * Starts a pull-to-refresh on SysListView: it turns load-more back on if it was off, resets page
 * to 1 and calls loadData.
 */
package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class SysListRefreshHandler extends PtrDefaultHandler {
    final SysListView view;

    SysListRefreshHandler(SysListView view) {
        this.view = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame1) {
        if (!view.refreshLayout.isLoadMoreEnable()) {
            view.refreshLayout.setLoadMoreEnable(true);
        }
        view.page = 1;
        view.loadData();
    }
}
