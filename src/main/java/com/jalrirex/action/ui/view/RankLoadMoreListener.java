package com.jalrirex.action.ui.view;

class RankLoadMoreListener implements com.chanven.lib.cptr.loadmore.i {
    final RankListView owner;

    RankLoadMoreListener(RankListView view) {
        this.owner = view;
    }

    /**
     * Calls loadData again; RankListView sends only categoryId.
     */
    @Override
    public void a() {
        this.owner.loadData();
    }
}
