/*
 * Registered as the comment manager's status listener in initPresenter, where the manager passes
 * it a count on each status change.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 状态变化监听器，当前不做处理
 */
class CountListener implements CommentListManager.StatusListener {

    final CommentListActivity activity;

    CountListener(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStatusChanged(int count) {
    }
}
