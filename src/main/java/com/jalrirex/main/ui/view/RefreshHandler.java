/*
 * On pull-to-refresh, resets PublicAccountListView to its first page and starts loadGovList.
 */
package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final PublicAccountListView	owner;

    RefreshHandler(PublicAccountListView view) {
        this.owner = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The list is cleared and the adapter notified before the request, so old rows disappear
        // while it runs.
        owner.pageNo = 1;
        owner.contentList.clear();
        owner.adapter.notifyDataSetChanged();
        owner.loadGovList();

        // Load-more is re-enabled only when ptrLayout.isLoadMoreEnable() returns false.
        if (!owner.ptrLayout.isLoadMoreEnable()) {
            owner.ptrLayout.setLoadMoreEnable(true);
        }

    }
}
