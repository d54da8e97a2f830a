/*
 * Connects the refresh layout's load-more trigger to the list manager, which handles it through
 * retryLoad rather than a separate next-page call.
 */
package com.jalrirex.app.comment.ui.view;

class LoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final CommentListView listView;

    LoadMoreListener(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void loadMore() {
        listView.commentManager.retryLoad();
    }
}
