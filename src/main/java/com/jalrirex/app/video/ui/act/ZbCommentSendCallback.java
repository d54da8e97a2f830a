/*
 * Logs each reply submitted through the comment list with the user, content id, title and text
 * under the "3" tag.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

class ZbCommentSendCallback implements CommentListManager.ReplySubmitListener {
    final VideoZBActivity activity;

    ZbCommentSendCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onSubmit(String content) {
        // Logging failures are caught and printed so that a statistics error never interrupts the
        // submit flow.
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.content.getId(),
                    activity.content.getTitle(), content, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
