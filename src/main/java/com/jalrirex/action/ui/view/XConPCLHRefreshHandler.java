/*
 * Pull-to-refresh handler for XConPCLHListView. It keeps PtrDefaultHandler's check for whether a
 * pull may start, and when a refresh begins it fetches page 1 again.
 */
package com.jalrirex.action.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class XConPCLHRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final XConPCLHListView owner;

    XConPCLHRefreshHandler(XConPCLHListView view) {
        this.owner = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout layout) {
        // page is reset before requesting, because requestData sends the current page.
        this.owner.page = 1;
        this.owner.requestData(this.owner.firstPageCallback);
        // Load-more is re-enabled in case it was switched off after the last page.
        if(!this.owner.refreshLayout.isLoadMoreEnable()) {
            this.owner.refreshLayout.setLoadMoreEnable(true);
        }

    }
}
