package com.jalrirex.gov.ui.view;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class GovDocListRefreshHandler extends PtrDefaultHandler {
    final GovDocListView view;

    GovDocListRefreshHandler(GovDocListView view) {
        this.view = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clear first, because the callback appends to the list. The adapter is told, so the list
        // does not keep rows it no longer has.
        view.categories.clear();
        view.adapter.notifyDataSetChanged();
        view.loadData();
    }
}
