package com.jalrirex.gov.ui.view;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class GovAffairCategoryListRefreshHandler extends PtrDefaultHandler {
    final GovAffairCategoryListView view;

    GovAffairCategoryListRefreshHandler(GovAffairCategoryListView view) {
        this.view = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clear first, because the callback appends. Without this, the refreshed categories would
        // follow the old ones. The adapter is told, so the list does not keep rows it no longer has.
        view.categories.clear();
        view.adapter.notifyDataSetChanged();
        view.loadData();
    }
}
