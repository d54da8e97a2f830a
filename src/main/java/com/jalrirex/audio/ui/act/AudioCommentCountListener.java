/*
 * Forwards each comment count change from the comment list manager to the activity's bottom bar,
 * so the count shown there follows the list.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 评论列表 - 评论数量变化监听
 */
class AudioCommentCountListener implements CommentListManager.StatusListener {

    final AudioActivity activity;

    AudioCommentCountListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int count) {
        activity.bottomView.setCommentCount(count);
    }
}
