/*
 * Handles a sent comment from the comment popup. It closes the activity's reply popup, then logs
 * the comment with the user id and the current content's id and title. Any exception from logging
 * is printed and swallowed.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

class CommentSubmitCallback implements CommentPopup.CommentSentListener {
    final VideoDBActivity activity;

    CommentSubmitCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    public void onCommentSent(String comment) {
        activity.commentView.dismissReplyPopup();
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.currentContent.getId(), activity.currentContent.getTitle(), comment, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
