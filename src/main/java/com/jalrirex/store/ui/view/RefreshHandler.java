/*
 * Starts a pull refresh of XAwardCDTV5Listview by setting isRefresh, resetting page to 1 and
 * requesting data, then turns load-more back on.
 */
package com.jalrirex.store.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

//刷新处理类
class RefreshHandler extends PtrDefaultHandler {
    final XAwardCDTV5Listview listView;

    RefreshHandler(XAwardCDTV5Listview cdtv5Listview) {
        listView = cdtv5Listview;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        listView.isRefresh = true;
        listView.page = 1;
        listView.getDataFromnet();
        listView.refreshLayout.setLoadMoreEnable(true);
    }
}
