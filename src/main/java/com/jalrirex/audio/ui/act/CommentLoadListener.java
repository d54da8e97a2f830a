/*
 * Maps the load states reported by CommentListManager onto the replay activity's refresh layout,
 * switching load-more on after successes and ending the refresh or load-more indicator.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentLoadListener implements CommentListManager.CommentStateCallback {
    final AudioReplayActivity replayActivity;

    CommentLoadListener(AudioReplayActivity activity) {
        this.replayActivity = activity;
    }

    @Override
    public void showResult(boolean success) {
        // Load-more is only ever switched on here, never off; a failure keeps the current enabled
        // state and just ends the load with false.
        if (success) {
            replayActivity.refreshLayout.setLoadMoreEnable(success);
        }
        replayActivity.refreshLayout.loadMoreComplete(success);
    }

    @Override
    public void hideRefresh() {
        // A finished refresh switches load-more back on before it stops the refresh indicator.
        replayActivity.refreshLayout.setLoadMoreEnable(true);
        replayActivity.refreshLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        replayActivity.refreshLayout.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean success, String message) {
        // The two message variants do nothing when refreshLayout is null; showResult, hideRefresh
        // and showLoading have no such check.
        if (replayActivity.refreshLayout != null) {
            if (success) {
                replayActivity.refreshLayout.setLoadMoreEnable(success);
            }
            replayActivity.refreshLayout.loadMoreComplete(success, message);
        }
    }

    @Override
    public void showResultDetail(boolean success, String message, String detail) {
        if (replayActivity.refreshLayout != null) {
            if (success) {
                replayActivity.refreshLayout.setLoadMoreEnable(success);
            }
            replayActivity.refreshLayout.loadMoreComplete(success, message, detail);
        }
    }
}
