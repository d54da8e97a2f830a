/*
 * Edit-comment click listener that opens the comment popup for whatever article currentBean holds
 * at the time of the click.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.jalrirex.app.comment.ui.view.CommentListView;

/**
 * 功能描述：点击后加载当前条目的评论列表
 */
class CommentSortClickListener implements CommentListView.OnEditCommentListener {

    private final ShotDetailActivity activity;

    CommentSortClickListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCommentPopup(activity.currentBean);
    }
}
