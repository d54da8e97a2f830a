/*
 * Turns load-state callbacks from the comment list manager into calls on the owning list view's
 * pull-to-refresh layout. These calls end a refresh, finish a load-more with or without a message
 * and detail, and mark a load-more as failed. Only the two message variants check that the layout
 * exists before using it.
 */
package com.jalrirex.app.comment.ui.view;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentLoadCallback implements CommentListManager.CommentStateCallback {
    final CommentListView listView;

    CommentLoadCallback(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void showResult(boolean hasMore) {
        // Load-more is only ever switched on here, never off. When hasMore is false the earlier
        // enable state stays, and only loadMoreComplete learns that there is nothing more.
        if(hasMore){
            listView.ptrLayout.setLoadMoreEnable(hasMore);
        }
        listView.ptrLayout.loadMoreComplete(hasMore);
    }

    @Override
    public void hideRefresh() {
        // Load-more is enabled again before the refresh ends, so a refresh restores paging even
        // after an earlier load reported no more results.
        listView.ptrLayout.setLoadMoreEnable(true);
        listView.ptrLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        listView.ptrLayout.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean hasMore, String msg) {
        if (listView.ptrLayout != null) {
            if(hasMore){
                listView.ptrLayout.setLoadMoreEnable(hasMore);
            }
            listView.ptrLayout.loadMoreComplete(hasMore, msg);
        }
    }

    @Override
    public void showResultDetail(boolean hasMore, String msg, String detail) {
        if (listView.ptrLayout != null) {
            if(hasMore){
                listView.ptrLayout.setLoadMoreEnable(hasMore);
            }
            listView.ptrLayout.loadMoreComplete(hasMore, msg, detail);
        }
    }
}
