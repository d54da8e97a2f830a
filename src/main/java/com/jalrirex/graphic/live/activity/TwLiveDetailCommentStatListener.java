/*
 * Logs a commentary statistics event each time a reply succeeds in the detail screen's comment
 * list, using the current user id and the loaded live record's id and title.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.comment.ui.livecomment.LiveCommentListView;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;

/**
 * Comment reply statistics listener.
 */
class TwLiveDetailCommentStatListener implements LiveCommentListView.ReplySuccessListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailCommentStatListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplySuccess(String content) {
        // Errors from the statistics call are caught and only logged.
        try {
            // Skipped while the live record is not loaded, since its id and title are needed.
            if (ObjectUtils.isNotEmpty(activity.liveInfo)) {
                StatisticsTool.logCommentary(
                        UserSession.getUserId(),
                        activity.liveInfo.getId(),
                        activity.liveInfo.getTitle(),
                        content,
                        "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
