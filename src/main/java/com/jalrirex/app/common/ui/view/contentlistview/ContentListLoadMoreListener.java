/*
 * Bridges the pull layout's load-more callback to ContentListView's own OnLoadMoreListener, read
 * when the event fires; with none set, the request is ignored.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import core.util.base.ObjectUtils;

class ContentListLoadMoreListener implements OnLoadMoreListener {

    final ContentListView listView;

    ContentListLoadMoreListener(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void loadMore() {
        if (ObjectUtils.isNotEmpty(listView.loadMoreListener)) {
            listView.loadMoreListener.onLoadMore();
        }
    }
}
