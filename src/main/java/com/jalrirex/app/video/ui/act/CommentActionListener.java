/*
 * Connects CommentListManager's view callback to the video detail activity. It overrides nothing
 * and only keeps that reference.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentActionListener implements CommentListManager.ViewCallback {
    final VideoDBActivity activity;

    CommentActionListener(VideoDBActivity activity) {
        this.activity = activity;
    }
}
