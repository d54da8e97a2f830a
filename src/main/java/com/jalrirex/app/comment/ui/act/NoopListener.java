/*
 * Given to the manager as its view callback in initPresenter; it adds no methods and only keeps
 * the activity.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 空实现监听器
 * 用于不需要处理某些回调的场景
 */
class NoopListener implements CommentListManager.ViewCallback {

    final CommentListActivity activity;

    NoopListener(CommentListActivity activity) {
        this.activity = activity;
    }
}
