/*
 * When the comment popup sends a comment, the activity's comment list is reloaded and then a
 * comment statistics event is recorded for the current content.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论弹窗 - 评论提交成功回调
 */
class AudioCommentPostListener implements CommentPopup.CommentSentListener {

    final AudioActivity activity;

    AudioCommentPostListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(String statisticsFrom) {
        // 刷新列表
        activity.commentManager.refresh();
        // This runs after the refresh, and any exception is printed and swallowed, so a logging
        // failure cannot block the reload.
        try {
            // 记录评论统计
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(),
                    statisticsFrom, "12");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
