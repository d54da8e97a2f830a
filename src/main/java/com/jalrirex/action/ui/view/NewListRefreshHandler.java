/*
 * Starts a pull-to-refresh for XConPCLHNewListView. The page is reset to 1 before the first-page
 * request. Load-more is re-enabled, since an earlier empty result may have switched it off.
 */
package com.jalrirex.action.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class NewListRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final XConPCLHNewListView newListView;

    NewListRefreshHandler(final XConPCLHNewListView view) {
        this.newListView = view;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        this.newListView.page = 1;
        this.newListView.requestData(this.newListView.firstPageCallback);
        if (!this.newListView.refreshLayout.isLoadMoreEnable()) {
            this.newListView.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
