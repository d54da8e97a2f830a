/*
 * After a comment is sent for one content item, closes the comment popup and records the comment
 * text in statistics with the user id, item id and title.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论发送监听内部类
 *
 */
class CommentSendListener implements CommentPopup.CommentSentListener {

    final VideoPlayListActivity activity;
    final ContentStruct struct;

    CommentSendListener(VideoPlayListActivity activity, ContentStruct struct) {
        this.activity = activity;
        this.struct = struct;
    }

    @Override
    public void onCommentSent(String content) {
        // The popup is dismissed before logging, so it closes even when logging fails.
        activity.commentPopup.dismiss();

        // Exceptions thrown while logging are caught and printed, so they do not reach the popup
        // that called this listener.
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), struct.getId(), struct.getTitle(), content, "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
