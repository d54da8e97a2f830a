/*
 * Gives a comment-list view callback a reference to the tipster detail activity; it overrides no
 * callback methods.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentActionListener implements CommentListManager.ViewCallback {
    final JnTipsterDetailActivity activity;

    CommentActionListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
}
