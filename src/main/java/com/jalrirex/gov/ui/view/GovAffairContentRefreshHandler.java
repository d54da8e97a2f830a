package com.jalrirex.gov.ui.view;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class GovAffairContentRefreshHandler extends PtrDefaultHandler {
    final GovAffairContentListView view;

    GovAffairContentRefreshHandler(GovAffairContentListView view) {
        this.view = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clear and reset to page 1 before requesting, because the callback appends. The adapter
        // is told, so the list does not keep rows it no longer has.
        view.items.clear();
        view.adapter.notifyDataSetChanged();
        view.page = 1;
        view.laodData();
        // A previous last page may have turned load-more off, and the fresh first page needs it
        // again.
        if (!view.refreshLayout.isLoadMoreEnable()) view.refreshLayout.setLoadMoreEnable(true);
    }
}
