package com.jalrirex.store.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class DoneListRefreshHandler extends b_2 {
    final XAwardDoneListView owner;

    DoneListRefreshHandler(XAwardDoneListView view) {
        this.owner = view;
    }

    /**
     * A pull restarts from the first page, and load-more is switched on again whenever d() returns
     * false.
     */
    @Override
    public void a(PtrFrameLayout frame) {
        owner.loadFirstPage();
        if (!owner.refreshLayout.d()) {
            owner.refreshLayout.setLoadMoreEnable(true);
        }

    }
}
