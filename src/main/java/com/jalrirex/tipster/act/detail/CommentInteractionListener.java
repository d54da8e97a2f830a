/*
 * Gives a comment-list item callback a reference to the tipster detail activity; it overrides no
 * callback methods.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentInteractionListener implements CommentListManager.ItemCallback {
    final JnTipsterDetailActivity activity;

    CommentInteractionListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
}
