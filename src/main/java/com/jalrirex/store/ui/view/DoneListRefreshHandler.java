/*
 * On pull-to-refresh, this reloads the done list's first page and turns load-more back on if an
 * earlier last page had switched it off.
 */
package com.jalrirex.store.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class DoneListRefreshHandler extends PtrDefaultHandler {
    final XAwardDoneListView owner;

    DoneListRefreshHandler(XAwardDoneListView view) {
        this.owner = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadFirstPage();
        if (!owner.refreshLayout.isLoadMoreEnable()) {
            owner.refreshLayout.setLoadMoreEnable(true);
        }

    }
}
