/*
 * Pull-to-refresh handler that restarts the list from page 1 via loadFirstPage, ignoring the frame
 * it is given.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.qa.view.QaListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class ToMeRefreshListener implements QaListView.OnRefreshListener {
    final ToMeListView toMeListView;

    ToMeRefreshListener(ToMeListView toMeListView) {
        this.toMeListView = toMeListView;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        toMeListView.loadFirstPage();
    }
}
