/*
 * Maps the comment list manager's states onto the live page's list frame, driving the completion
 * of load-more and pull-to-refresh.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class ZbLoadMoreCallback implements CommentListManager.CommentStateCallback {
    final VideoZBActivity activity;

    ZbLoadMoreCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void showResult(boolean result) {
        // A true result enables load-more; a false result never disables it here and only reaches
        // loadMoreComplete.
        if(result) {
            activity.listFrame.setLoadMoreEnable(result);
        }
        activity.listFrame.loadMoreComplete(result);
    }

    @Override public void hideRefresh() {
        // After a refresh, load-more is re-enabled before the refresh indicator is closed.
        activity.listFrame.setLoadMoreEnable(true);
        activity.listFrame.refreshComplete();
    }

    @Override public void showLoading() {
        activity.listFrame.setLoadMoreFail();
    }

    @Override public void showResultMessage(boolean result, String msg) {
        // This variant and showResultDetail return early when the list frame is null.
        if(null == activity.listFrame) { return; }
        if(result) {
            activity.listFrame.setLoadMoreEnable(result);
        }
        activity.listFrame.loadMoreComplete(result, msg);
    }

    @Override public void showResultDetail(boolean result, String msg, String detailMSG) {
        if(null == activity.listFrame) { return; }
        if(result) {
            activity.listFrame.setLoadMoreEnable(result);
        }
        activity.listFrame.loadMoreComplete(result, msg, detailMSG);
    }
}
