/*
 * Handles pull-to-refresh for the big-thumbnail list. It sets host.nextPage to 1 and then calls
 * requestData, the same call the load-more listener makes without the reset.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class BigThumbListPtrListener implements ContentListView.OnRefreshListener {
    final BigThumbListView host;

    BigThumbListPtrListener(BigThumbListView bigThumbListView) {
        host = bigThumbListView;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        host.nextPage = 1;
        host.requestData();
    }
}
