/*
 * Pushes each comment count reported by the comment list manager to the live activity's bottom
 * bar.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class ZbCommentCountCallback implements CommentListManager.StatusListener {
    final VideoZBActivity activity;

    ZbCommentCountCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onStatusChanged(int count) {
        activity.bottomView.setCommentCount(count);
    }
}
