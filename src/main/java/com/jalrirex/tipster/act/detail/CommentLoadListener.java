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
            this.activity.refreshLayout.setLoadMoreEnable(z);
        }
        this.activity.refreshLayout.loadMoreComplete(z);
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void hideRefresh() {
        this.activity.refreshLayout.setLoadMoreEnable(true);
        this.activity.refreshLayout.refreshComplete();
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showLoading() {
        this.activity.refreshLayout.setLoadMoreFail();
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResultMessage(boolean z, String str) {
        if (this.activity.refreshLayout != null) {
            if (z) {
                this.activity.refreshLayout.setLoadMoreEnable(z);
            }
            this.activity.refreshLayout.loadMoreComplete(z, str);
        }
    }

    @Override // com.jalrirex.app.comment.list.CommentListManager.CommentStateCallback
    public void showResultDetail(boolean z, String str, String str2) {
        if (this.activity.refreshLayout != null) {
            if (z) {
                this.activity.refreshLayout.setLoadMoreEnable(z);
            }
            this.activity.refreshLayout.loadMoreComplete(z, str, str2);
        }
    }
}
