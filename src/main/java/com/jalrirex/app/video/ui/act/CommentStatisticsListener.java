/*
 * Logs every reply that the comment list submits as a commentary event. The event carries the
 * activity's current content, the user id and the reply text.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.comment.list.CommentListManager;

class CommentStatisticsListener implements CommentListManager.ReplySubmitListener {
    final VideoDBActivity activity;

    CommentStatisticsListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String content) {
        // Any failure, such as missing content, is printed and swallowed, so the submit callback
        // never throws.
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.currentContent.getId(), activity.currentContent.getTitle(), content, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
