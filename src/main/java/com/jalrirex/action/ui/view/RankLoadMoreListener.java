/*
 * Forwards the pull-up load-more gesture to RankListView.loadData.
 */
package com.jalrirex.action.ui.view;

class RankLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final RankListView owner;

    RankLoadMoreListener(RankListView view) {
        this.owner = view;
    }

    @Override
    public void loadMore() {
        this.owner.loadData();
    }
}
