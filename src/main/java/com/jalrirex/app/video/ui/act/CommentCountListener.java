/*
 * Passes each comment count that CommentListManager reports straight to the activity's bottom bar,
 * so the number shown follows the list.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentCountListener implements CommentListManager.StatusListener {
    final VideoDBActivity activity;

    CommentCountListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int count) {
        activity.bottomView.setCommentCount(count);
    }
}
