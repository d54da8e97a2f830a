/*
 * Reacts to a comment sent from the comment popup. It refreshes the comment list, sets
 * voteSubmitted, calls loadAppRight when checkAwardTaken returns false, and reports the comment
 * text to StatisticsTool.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论发送成功的监听
 */
class ShareResultListener implements CommentPopup.CommentSentListener {
    
    final TxtImgRefreshCopyActivity activity;
    
    ShareResultListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCommentSent(String text) {
        activity.commentListManager.refresh();
        activity.voteSubmitted = true;
        if (!activity.checkAwardTaken()) {
            activity.loadAppRight();
        }
        
        /**
         * 数据分析接口，记录最新评论
         */
        try {
            // An exception from reporting is only printed, so the refresh and flag updates above
            // still stand.
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.content.getId(),
                    activity.content.getTitle(), text, "4");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
