/*
 * Runs after the comment popup sends a comment: it refreshes the list, may start the content
 * rights lookup, and logs a commentary statistic with the sent text.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论提交监听器
 * 处理评论提交后的刷新、权限查询与统计
 */
class CommentSubmitListener implements CommentPopup.CommentSentListener {

    final CommentListActivity activity;

    CommentSubmitListener(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCommentSent(String content) {
        // 1. 刷新评论列表
        activity.presenter.refresh();
        
        // 2. 满足条件时查询内容权限
        if (activity.isTxtImg && activity.isFirstCheck && activity.isCdtv5 && activity.isAward) {
            // All four flags must be true; once a warning has cleared isFirstCheck, later comments
            // skip the lookup.
            activity.cacheContentData();
        }
        try {
            String type = "";
            // Same mapping as the activity, "fmlive" to "5" and anything else to "12"; a failed
            // log call is caught and printed.
            if ("fmlive".equals(activity.switchType)) {
                type = "5";
            } else {
                type = "12";
            }
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.conId, activity.conTitle, content, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
