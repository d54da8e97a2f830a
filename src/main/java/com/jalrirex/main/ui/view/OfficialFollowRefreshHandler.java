/*
 * Restarts the follow list on pull-to-refresh. It resets to page 1, empties the items and notifies
 * the adapter at once so no stale rows stay on screen, re-enables load-more if it was off, then
 * loads.
 */
package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class OfficialFollowRefreshHandler extends PtrDefaultHandler {
    final MyOfficialFollowView view;

    OfficialFollowRefreshHandler(MyOfficialFollowView myOfficialFollowView) {
        this.view = myOfficialFollowView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        view.page = 1;
        view.items.clear();
        view.adapter.notifyDataSetChanged();
        if (!view.ptrLayout.isLoadMoreEnable()) {
            view.ptrLayout.setLoadMoreEnable(true);
        }
        view.loadData();
    }


}
