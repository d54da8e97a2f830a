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
        // Clear first, because the callback appends to the list.
        view.categories.clear();
        view.loadData();
    }
}
