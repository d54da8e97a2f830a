/*
 * Answers the comment list's edit-comment click by opening the comment popup.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.comment.ui.view.CommentListView;

/**
 * 评论列表加载更多监听内部类
 *
 */
class CommentLoadMoreListener implements CommentListView.OnEditCommentListener {

    final VideoPlayListActivity activity;

    CommentLoadMoreListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentStruct is read at click time, so the popup targets whichever item the activity
        // holds at that moment.
        activity.showCommentPopup(activity.currentStruct);
    }
}
