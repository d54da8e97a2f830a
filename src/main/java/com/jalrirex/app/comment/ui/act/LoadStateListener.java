/*
 * Turns CommentListManager load results into refresh layout state: ending pull-to-refresh,
 * completing or failing load-more, and passing messages through. The manager receives it in
 * initPresenter.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 加载结果监听器
 * 处理数据加载、刷新、加载更多的UI反馈
 */
class LoadStateListener implements CommentListManager.CommentStateCallback {

    final CommentListActivity activity;

    LoadStateListener(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void showResult(boolean hasMore) {
        // Load-more is only switched on when hasMore is true; false leaves the enable flag as it
        // was and is passed to loadMoreComplete instead.
        if (hasMore) {
            activity.refreshLayout.setLoadMoreEnable(hasMore);
        }
        activity.refreshLayout.loadMoreComplete(hasMore);
    }
    
    @Override
    public void hideRefresh() {
        // Re-enabled after each refresh, so a list that had no more pages can page again after a
        // reload.
        activity.refreshLayout.setLoadMoreEnable(true);
        activity.refreshLayout.refreshComplete();
    }
    
    @Override
    public void showLoading() {
        activity.refreshLayout.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean hasMore, String message) {
        // refreshLayout is checked for null first; otherwise this and showResultDetail follow
        // showResult and also pass the message text on.
        if (activity.refreshLayout != null) {
            if (hasMore) {
                activity.refreshLayout.setLoadMoreEnable(hasMore);
            }
            activity.refreshLayout.loadMoreComplete(hasMore, message);
        }
    }

    @Override
    public void showResultDetail(boolean hasMore, String message, String detail) {
        if (activity.refreshLayout != null) {
            if (hasMore) {
                activity.refreshLayout.setLoadMoreEnable(hasMore);
            }
            activity.refreshLayout.loadMoreComplete(hasMore, message, detail);
        }
    }
}
