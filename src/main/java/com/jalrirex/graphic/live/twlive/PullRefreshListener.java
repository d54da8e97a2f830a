/*
 * On pull-to-refresh, sets the list view's page back to 1 before calling loadData with the reload
 * callback, so the load sees the reset page.
 */
package com.jalrirex.graphic.live.twlive;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class PullRefreshListener implements ContentListView.OnRefreshListener{
    final TwLiveListView listView;

    PullRefreshListener(TwLiveListView listView){
        this.listView = listView;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        listView.page = 1;
        listView.loadData(listView.reloadCallback);
    }
}
