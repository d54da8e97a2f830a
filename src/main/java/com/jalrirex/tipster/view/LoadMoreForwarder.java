/*
 * Passes the library's load-more callback on to the list view's loadMoreListener when one is set,
 * and otherwise ignores it.
 */
package com.jalrirex.tipster.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import core.util.base.ObjectUtils;

class LoadMoreForwarder implements OnLoadMoreListener {
    final TipsterListView listView;

    LoadMoreForwarder(TipsterListView listView) {
        this.listView = listView;
    }

    @Override
    public void loadMore() {
        if (ObjectUtils.isNotEmpty(listView.loadMoreListener)) {
            listView.loadMoreListener.onLoadMore();
        }
    }

}
