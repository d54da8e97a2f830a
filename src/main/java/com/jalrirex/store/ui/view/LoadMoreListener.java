/*
 * Loads the next page for XAwardCDTV5Listview. It clears isRefresh so the result is handled as a
 * load-more, then increments page before requesting.
 */
package com.jalrirex.store.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final XAwardCDTV5Listview listView;

    LoadMoreListener(XAwardCDTV5Listview cDTV5Listview) {
        listView = cDTV5Listview;
    }

    @Override
    public void loadMore() {
        listView.isRefresh = false;
        listView.page += 1;
        listView.getDataFromnet();
    }
}
