/*
 * Receives comment-count changes from the comment list manager and shows the new count on the
 * activity's bottom bar; DetailShotActivity.loadComments attaches a new one on each call.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.list.CommentListManager;

import core.util.base.ObjectUtils;

class CommentCountCallback implements CommentListManager.StatusListener {

    final DetailShotActivity activity;

    CommentCountCallback(DetailShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int count) {
        activity.bottomView.setCommentCount(count);
        ObjectUtils.isNotEmpty(activity.headView);
    }
}
