/*
 * Passes each load-more request from the QA list to QaUserListView.loadData, handing over the
 * view's own loadMoreCallback field.
 */
package com.jalrirex.qa.view;

class LoadMoreListener implements QaListView.OnLoadMoreListener
{
    final QaUserListView userListView;

    LoadMoreListener(final QaUserListView userListView) {
        super();
        this.userListView = userListView;
    }

    @Override
    public void onLoadMore() {
        userListView.loadData(userListView.loadMoreCallback);
    }
}
