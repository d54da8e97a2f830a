/*
 * After a comment is sent from the broadcast screen's popup, reloads the comment count and records
 * the comment text in statistics for the current item.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

class CommentPostListener implements CommentPopup.CommentSentListener {
    final AudioBroadcastActivity activity;

    CommentPostListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(String commentText) {
        // The count reload comes first, so it still runs if the statistics call below throws.
        activity.loadCommentCount();
        
        // Any exception from reading currentItem or logging, including a null currentItem, is
        // printed and swallowed.
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), 
                    activity.currentItem.getId(), 
                    activity.currentItem.getTitle(), 
                    commentText, 
                    "5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
