/*
 * Passes the content list's load-more event to host.requestData without touching nextPage. The
 * pull-to-refresh listener, by contrast, first resets it to 1.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class BigThumbListLoadMoreListener implements ContentListView.OnLoadMoreListener {
    final BigThumbListView host;

    BigThumbListLoadMoreListener(BigThumbListView bigThumbListView) {
        host = bigThumbListView;
    }

    @Override
    public void onLoadMore() {
        host.requestData();
    }
}
