/*
 * Forwards the frame's load-more event to the list view's loadData, which requests whatever value
 * page currently holds.
 */
package com.jalrirex.official.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final OfficialListView listView;

    LoadMoreListener(OfficialListView listView) {
        this.listView = listView;
    }

    @Override
    public void loadMore() {
        listView.loadData();
    }
}
