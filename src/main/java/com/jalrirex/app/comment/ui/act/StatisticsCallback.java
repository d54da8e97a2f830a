/*
 * Logs a commentary statistic for each reply the comment manager reports as submitted, using the
 * activity's content id and title along with the reply text.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论提交后回调 增加统计
 */
class StatisticsCallback implements CommentListManager.ReplySubmitListener {

    final CommentListActivity activity;

    StatisticsCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String msg) {
        try {
            String type = "";
            // Type is "5" for switchType "fmlive" and "12" otherwise, as in the activity; a failed
            // log call is caught and printed.
            if ("fmlive".equals(activity.switchType)) {
                type = "5";
            } else {
                type = "12";
            }
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.conId, activity.conTitle,
                    msg, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
