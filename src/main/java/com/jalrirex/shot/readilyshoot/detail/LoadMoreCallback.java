/*
 * Maps comment-list loading states onto the pull-to-refresh frame of a DetailShotActivity: load
 * results end the load-more footer, and a finished refresh ends the pull gesture.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class LoadMoreCallback implements CommentListManager.CommentStateCallback {

    final DetailShotActivity activity;

    LoadMoreCallback(DetailShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showResult(boolean success) {
        // Load-more is turned on only after success. On failure this method does not disable it,
        // yet it still ends the footer's loading through loadMoreComplete.
        if (success) {
            activity.listFrame.setLoadMoreEnable(success);
        }
        activity.listFrame.loadMoreComplete(success);
    }

    @Override
    public void hideRefresh() {
        // Ends the pull refresh and turns load-more back on.
        activity.listFrame.setLoadMoreEnable(true);
        activity.listFrame.refreshComplete();
    }

    @Override
    public void showLoading() {
        activity.listFrame.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean success, String msg) {
        // The message and detail variants skip all work when listFrame is null.
        if(null!= activity.listFrame){
            if(success){
                activity.listFrame.setLoadMoreEnable(success);
            }
            activity.listFrame.loadMoreComplete(success, msg);
        }
    }

    @Override
    public void showResultDetail(boolean success, String all_num, String review_num) {
        if(null!= activity.listFrame){
            if(success){
                activity.listFrame.setLoadMoreEnable(success);
            }
            activity.listFrame.loadMoreComplete(success, all_num, review_num);
        }
    }
}
