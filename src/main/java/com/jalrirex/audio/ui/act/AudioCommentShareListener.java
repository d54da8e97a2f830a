/*
 * Records a comment statistics event with the user id and the content's id and title whenever a
 * reply is submitted from the comment list.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论列表 - 评论提交成功后续操作（埋点统计）
 */
class AudioCommentShareListener implements CommentListManager.ReplySubmitListener {

    final AudioActivity activity;

    AudioCommentShareListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String statisticsFrom) {
        // Exceptions from the session or statistics calls are printed and dropped.
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(),
                    statisticsFrom, "12");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
