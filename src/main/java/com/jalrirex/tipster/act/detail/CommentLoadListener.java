package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentLoadListener implements CommentListManager.CommentStateCallback {
    final JnTipsterDetailActivity activity;

    CommentLoadListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResult(boolean z) {
        if (z) {
            this.activity.loadMore.setLoadMoreEnable(z);
        }
        this.activity.loadMore.c(z);
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void hideRefresh() {
        this.activity.loadMore.setLoadMoreEnable(true);
        this.activity.loadMore.l();
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showLoading() {
        this.activity.loadMore.setLoadMoreFail();
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResultMessage(boolean z, String str) {
        if (this.activity.loadMore != null) {
            if (z) {
                this.activity.loadMore.setLoadMoreEnable(z);
            }
            this.activity.loadMore.a(z, str);
        }
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResultDetail(boolean z, String str, String str2) {
        if (this.activity.loadMore != null) {
            if (z) {
                this.activity.loadMore.setLoadMoreEnable(z);
            }
            this.activity.loadMore.a(z, str, str2);
        }
    }
}
