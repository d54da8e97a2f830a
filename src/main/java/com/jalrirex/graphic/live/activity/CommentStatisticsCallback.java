/*
 * After a comment is sent on a live detail screen, restarts the activity's live comment view and
 * logs the commentary with the user id, live id, title and text.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;

/**
 * Comment callback resetting the comment view and logging live commentaries after they are sent.
 */
class CommentStatisticsCallback implements CommentPopup.CommentSentListener {

    private final TwLiveDetailActivity activity;

    CommentStatisticsCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(String content) {
        if (ObjectUtils.isNotEmpty(activity.liveCommentView)) {
            activity.liveCommentView.resetAndReload();
            activity.liveCommentView.setNoticeMode(0);
        }
        // Logging sits in its own try block, so a statistics failure is printed and cannot undo or
        // block the comment view reset already done above.
        try {
            if (ObjectUtils.isNotEmpty(activity.liveInfo)) {
                StatisticsTool.logCommentary(UserSession.getUserId(), activity.liveInfo.getId(), activity.liveInfo.getTitle(), content, "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
