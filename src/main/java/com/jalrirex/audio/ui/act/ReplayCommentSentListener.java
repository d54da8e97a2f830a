/*
 * After a comment is sent from the replay screen's popup, refreshes the replay activity's comment
 * list; the comment text is not used.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.popup.CommentPopup;

class ReplayCommentSentListener implements CommentPopup.CommentSentListener {
    final AudioReplayActivity replayActivity;

    ReplayCommentSentListener(AudioReplayActivity activity) {
        this.replayActivity = activity;
    }

    @Override
    public void onCommentSent(String commentText) {
        replayActivity.commentManager.refresh();
    }
}
