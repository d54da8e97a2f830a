/*
 * Forwards each load-more gesture to SysListView.loadData; unlike the refresh handler, it leaves
 * page unchanged.
 */
package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class SysListLoadMoreListener implements OnLoadMoreListener {
    final SysListView view;

    SysListLoadMoreListener(SysListView view) {
        this.view = view;
    }

    @Override
    public void loadMore() {
        view.loadData();
    }
}
