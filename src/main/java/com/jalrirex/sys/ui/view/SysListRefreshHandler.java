package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class SysListRefreshHandler extends b_2 {
    final SysListView view;

    SysListRefreshHandler(SysListView view) {
        this.view = view;
    }

    @Override
    public void a(PtrFrameLayout frame1) {
        if (!view.refreshLayout.d()) {
            view.refreshLayout.setLoadMoreEnable(true);
        }
        // Pull to refresh always restarts paging at page 1 before loading.
        view.page = 1;
        view.loadData();
    }
}
