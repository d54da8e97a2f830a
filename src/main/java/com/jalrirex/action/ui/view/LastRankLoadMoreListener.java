/*
 * Forwards the pull-up load-more gesture to LastRankListView.loadData, which fetches the page held
 * in pageNum.
 */
package com.jalrirex.action.ui.view;

class LastRankLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final LastRankListView owner;

    LastRankLoadMoreListener(LastRankListView view) {
        this.owner = view;
    }

    @Override
    public void loadMore() {
        this.owner.loadData();
    }
}
