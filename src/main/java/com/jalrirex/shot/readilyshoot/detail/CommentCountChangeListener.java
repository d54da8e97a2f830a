/*
 * Keeps the article detail header and bottom bar showing the same comment count whenever the
 * comment list reports a new one.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 功能描述：评论数量变化回调
 */
class CommentCountChangeListener implements CommentListManager.StatusListener {

    private final AticleDetailAct activity;

    CommentCountChangeListener(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int count) {
        activity.headView.setCommentCount(count);
        activity.bottomView.setCommentCount(count);
    }
}
