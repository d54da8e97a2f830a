/*
 * Maps CommentListManager's loading states onto the activity's refresh layout. It finishes
 * pull-to-refresh and load-more, and turns load-more on when more comments exist.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentListener implements CommentListManager.CommentStateCallback {
    final VideoDBActivity activity;

    CommentListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showResult(boolean hasMore) {
        // Load-more is only ever switched on here, never off. loadMoreComplete then receives
        // hasMore to end the current load.
        if (hasMore) {
            activity.refreshLayout.setLoadMoreEnable(hasMore);
        }
        activity.refreshLayout.loadMoreComplete(hasMore);
    }

    @Override
    public void hideRefresh() {
        activity.refreshLayout.setLoadMoreEnable(true);
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        activity.refreshLayout.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean status, String message) {
        // Unlike showResult and hideRefresh, the two message variants accept a missing refresh
        // layout and then do nothing.
        if (activity.refreshLayout != null) {
            if (status) {
                activity.refreshLayout.setLoadMoreEnable(status);
            }

            activity.refreshLayout.loadMoreComplete(status, message);
        }
    }

    @Override
    public void showResultDetail(boolean status, String title, String message) {
        if (activity.refreshLayout != null) {
            if (status)
                activity.refreshLayout.setLoadMoreEnable(status);
            activity.refreshLayout.loadMoreComplete(status, title, message);
        }
    }
}
