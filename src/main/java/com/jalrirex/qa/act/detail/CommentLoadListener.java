/*
 * Turns the comment manager's loading results into load-more and refresh states on the activity's
 * pull-to-refresh frame.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentLoadListener implements CommentListManager.CommentStateCallback {
    CommentLoadListener(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void showResult(boolean paramBoolean) {
        //是否有更多
        if (paramBoolean) {
            activity.listFrame.setLoadMoreEnable(paramBoolean);
        }
        activity.listFrame.loadMoreComplete(paramBoolean);
    }

    @Override
    public void hideRefresh() {
        // Load-more is switched back on before the refresh ends, so a refresh restores paging even
        // after an earlier page reported no more data.
        activity.listFrame.setLoadMoreEnable(true);
        activity.listFrame.refreshComplete();
    }

    @Override
    public void showLoading() {
        // Puts the frame's load-more footer into its failed state.
        activity.listFrame.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean paramBoolean, String paramString) {
        // The frame is checked for null here, so a result arriving when the frame is not yet bound
        // is dropped.
        if (activity.listFrame != null) {
            if (paramBoolean) {
                activity.listFrame.setLoadMoreEnable(paramBoolean);
            }
            activity.listFrame.loadMoreComplete(paramBoolean, paramString);
        }
    }

    @Override
    public void showResultDetail(boolean paramBoolean, String paramString1, String paramString2) {
        // Same as showResultMessage, but both message strings are passed on to loadMoreComplete.
        if (activity.listFrame != null) {
            if (paramBoolean) {
                activity.listFrame.setLoadMoreEnable(paramBoolean);
            }
            activity.listFrame.loadMoreComplete(paramBoolean, paramString1, paramString2);
        }
    }
}
