/*
 * When the comment popup reports a sent comment, hides the keyboard first and then logs the
 * comment exactly as ZbCommentSendCallback does.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

class ZbCommentSubmitCallback implements CommentPopup.CommentSentListener {
    final VideoZBActivity activity;

    ZbCommentSubmitCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onCommentSent(String content) {
        activity.commentPopup.hideKeyboard();
        // The keyboard is hidden before the try, so it closes even if logging throws.
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.content.getId(),
                    activity.content.getTitle(), content, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
