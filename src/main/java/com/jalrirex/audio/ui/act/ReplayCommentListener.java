/*
 * Keeps the replay activity for CommentListManager's view callback; it overrides no methods.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class ReplayCommentListener implements CommentListManager.ViewCallback {
    final AudioReplayActivity replayActivity;

    ReplayCommentListener(AudioReplayActivity activity) {
        this.replayActivity = activity;
    }
}
