package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.comment.list.CommentListManager;

class EmptyCommentListener implements CommentListManager.ViewCallback {
    /**
     * Final, so the activity reference is set once in the constructor.
     */
    final TipsterDetailActivity activity;

    /**
     * Instantiates a new Empty comment listener.
     *
     * @param activity the activity
     */
    EmptyCommentListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

}
