/*
 * On load-more it requests page nextPage of ActivityLiveListView and hands the response to the
 * shared LoadMoreCallback.
 */
package com.jalrirex.app.video.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class ListLoadMoreListener implements ContentListView.OnLoadMoreListener {
    final ActivityLiveListView owner;

    ListLoadMoreListener(ActivityLiveListView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadPage(owner.loadMoreCallback);
    }
}
