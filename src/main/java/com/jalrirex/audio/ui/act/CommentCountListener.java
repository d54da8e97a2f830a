/*
 * Passes each comment-count change from the replay screen's comment list manager straight to its
 * bottom bar, without clamping the value.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentCountListener implements CommentListManager.StatusListener {
    final AudioReplayActivity replayActivity;

    CommentCountListener(AudioReplayActivity activity) {
        this.replayActivity = activity;
    }

    @Override
    public void onStatusChanged(int count) {
        replayActivity.bottomView.setCommentCount(count);
    }
}
