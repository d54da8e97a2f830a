/*
 * Holds the detail activity for use as the comment list manager's view callback.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class TipsterCommentListener implements CommentListManager.ViewCallback {

    final TipsterDetailActivity activity;

    TipsterCommentListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

}
