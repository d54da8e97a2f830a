/*
 * Turns comment-loading results from the comment list manager into state changes on the activity's
 * refresh layout. It enables load-more when more data exists and ends the refresh or load-more
 * indicator.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentLoadListener implements CommentListManager.CommentStateCallback {
    final JnTipsterDetailActivity activity;

    CommentLoadListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResult(boolean hasData) {
        // Load-more is only ever switched on here, never off. When hasData is false the earlier
        // enable state stays, and only the completion call receives false.
        if (hasData) {
            this.activity.refreshLayout.setLoadMoreEnable(hasData);
        }
        this.activity.refreshLayout.loadMoreComplete(hasData);
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void hideRefresh() {
        // A full refresh re-enables load-more before completing, so a list that reached its end
        // earlier can page again.
        this.activity.refreshLayout.setLoadMoreEnable(true);
        this.activity.refreshLayout.refreshComplete();
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showLoading() {
        // Puts the load-more footer into its failed state.
        this.activity.refreshLayout.setLoadMoreFail();
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResultMessage(boolean hasData, String message) {
        // Unlike showResult, both message variants check the layout for null first, so they do
        // nothing if it is not set up.
        if (this.activity.refreshLayout != null) {
            if (hasData) {
                this.activity.refreshLayout.setLoadMoreEnable(hasData);
            }
            this.activity.refreshLayout.loadMoreComplete(hasData, message);
        }
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResultDetail(boolean hasData, String message, String color) {
        if (this.activity.refreshLayout != null) {
            if (hasData) {
                this.activity.refreshLayout.setLoadMoreEnable(hasData);
            }
            this.activity.refreshLayout.loadMoreComplete(hasData, message, color);
        }
    }
}
