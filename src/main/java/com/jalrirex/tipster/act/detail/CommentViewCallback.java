/*
 * Gives a comment-list view callback a reference to the tipster detail activity; it adds no
 * behaviour of its own.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

/** 评论相关 */
// -------------------------- 评论系统 Callback 实现 --------------------------
class CommentViewCallback implements CommentListManager.ViewCallback {
    final JnTipsterDetailActivity activity;

    CommentViewCallback(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
}
