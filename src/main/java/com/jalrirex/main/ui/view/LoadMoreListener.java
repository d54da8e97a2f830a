/*
 * Fetches the next page of keyword content for PublicAccountListView whenever the pull-to-refresh
 * layout asks for more.
 */
package com.jalrirex.main.ui.view;

class LoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final PublicAccountListView	owner;

    LoadMoreListener(PublicAccountListView view) {
        this.owner = view;
    }

    @Override
    public void loadMore() {
        owner.loadKeywordContent();
    }
}
