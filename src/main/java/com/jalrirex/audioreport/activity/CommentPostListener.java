/*
 * Reloads the host activity's comments once the comment popup reports a sent comment, so the list
 * reflects the new post.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.comment.popup.CommentPopup;

class CommentPostListener implements CommentPopup.CommentSentListener {
    final AudioReportActivity activity;

    CommentPostListener(AudioReportActivity host) { activity = host; }

    @Override
    public void onCommentSent(String text) {
        activity.loadComments();
    }
}
