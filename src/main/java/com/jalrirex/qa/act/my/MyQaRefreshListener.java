/*
 * Pull-to-refresh handler that reloads the question list from its first page and ignores the frame
 * argument.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.qa.view.QaListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class MyQaRefreshListener implements QaListView.OnRefreshListener {
    final MyQaListView qaListView;

    MyQaRefreshListener(MyQaListView myQaListView) {
        this.qaListView = myQaListView;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        qaListView.loadFirstPage();
    }
}
