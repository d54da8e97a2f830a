/*
 * Requests the next data load from the list view with its refresh callback, leaving the page value
 * as the list view holds it.
 */
package com.jalrirex.graphic.live.twlive;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class LoadMoreListener implements ContentListView.OnLoadMoreListener {
    final TwLiveListView listView;
    LoadMoreListener(TwLiveListView listView){
        this.listView = listView;
    }

    @Override
    public void onLoadMore() {
        listView.loadData(listView.refreshCallback);
    }
}
