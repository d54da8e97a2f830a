package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * <pre>
 *     desc   : 评论列表相关监听类
 * </pre>
 */
class TipsterCommentLoadMoreListener implements CommentListManager.CommentStateCallback {
    /**
     * showResult, hideRefresh and showLoading use loadMoreLayout without a check, so it must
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
            this.activity.loadMoreLayout.setLoadMoreEnable(isSuccess);
        }
        this.activity.loadMoreLayout.loadMoreComplete(isSuccess);
    }

    @Override
    public void hideRefresh() {
        // A finished refresh always re-enables load more before ending the refresh.
        this.activity.loadMoreLayout.setLoadMoreEnable(true);
        this.activity.loadMoreLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        this.activity.loadMoreLayout.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean isClear, String message) {
        if (this.activity.loadMoreLayout != null) {
            // Load more is re-enabled only when isClear is true; the result message is shown
            // either way.
            if (isClear) {
                this.activity.loadMoreLayout.setLoadMoreEnable(isClear);
            }
            this.activity.loadMoreLayout.showLoadMoreResult(isClear, message);
        }
    }

    @Override
    public void showResultDetail(boolean isClear, String loadMessage, String noMoreMessage) {
        if (this.activity.loadMoreLayout != null) {
            if (isClear) {
                this.activity.loadMoreLayout.setLoadMoreEnable(isClear);
            }
            this.activity.loadMoreLayout.showLoadMoreResult(isClear, loadMessage, noMoreMessage);
        }
    }
}
