/*
 * Moves the page counter for the current mode forward and loads that page into loadMoreCallback.
 * goldMode chooses goldPage or gamePage, and the new value is copied into the shared page field
 * before loadCommodities runs.
 */
package com.jalrirex.store.ui.act;

class LoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final OrangeMallActivity activity;

    LoadMoreListener(OrangeMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        if (activity.goldMode) {
            activity.goldPage = (1 + activity.goldPage);
            activity.page = activity.goldPage;
        } else {
            activity.gamePage = (1 + activity.gamePage);
            activity.page = activity.gamePage;
        }
        activity.loadCommodities(activity.loadMoreCallback);
    }
}
