package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * <pre>
 *     desc   : 评论列表相关监听类
 * </pre>
 */
class TipsterCommentLoadMoreListener implements CommentListManager.CommentStateCallback {
    /**
     * showResult, hideRefresh and showLoading use ptrFrame without a check, so it must
     * already be set; the two message callbacks skip when it is null.
     */
    final TipsterDetailActivity activity;

    /**
     * Instantiates a new Comment load more listener.
     *
     * @param activity the activity
     */
    TipsterCommentLoadMoreListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showResult(boolean isSuccess) {
        // Load more is re-enabled only on success; a failed load only completes, leaving the
        // enabled state unchanged.
        if (isSuccess) {
            this.activity.ptrFrame.setLoadMoreEnable(isSuccess);
        }
        this.activity.ptrFrame.loadMoreComplete(isSuccess);
    }

    @Override
    public void hideRefresh() {
        // A finished refresh always re-enables load more before ending the refresh.
        this.activity.ptrFrame.setLoadMoreEnable(true);
        this.activity.ptrFrame.refreshComplete();
    }

    @Override
    public void showLoading() {
        this.activity.ptrFrame.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean isClear, String message) {
        if (this.activity.ptrFrame != null) {
            // Load more is re-enabled only when isClear is true; the result message is shown
            // either way.
            if (isClear) {
                this.activity.ptrFrame.setLoadMoreEnable(isClear);
            }
            this.activity.ptrFrame.loadMoreComplete(isClear, message);
        }
    }

    @Override
    public void showResultDetail(boolean isClear, String loadMessage, String noMoreMessage) {
        if (this.activity.ptrFrame != null) {
            if (isClear) {
                this.activity.ptrFrame.setLoadMoreEnable(isClear);
            }
            this.activity.ptrFrame.loadMoreComplete(isClear, loadMessage, noMoreMessage);
        }
    }
}
