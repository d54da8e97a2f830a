/*
 * Holds the detail activity so the comment list manager's item callbacks can reach its state.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class TipsterCommentActionListener implements CommentListManager.ItemCallback {

    final TipsterDetailActivity activity;

    TipsterCommentActionListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

}
