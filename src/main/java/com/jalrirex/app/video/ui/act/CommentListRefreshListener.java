/*
 * Closes the comment popup when the comment list's close control is clicked.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.comment.ui.view.CommentListView;

import core.util.base.ObjectUtils;

/**
 * 评论列表关闭监听内部类
 *
 */
class CommentListRefreshListener implements CommentListView.OnCloseListener {

    final VideoPlayListActivity activity;

    CommentListRefreshListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup helper is dismissed only while the activity's comment list view exists;
        // otherwise the click does nothing.
        if (ObjectUtils.isNotEmpty(activity.commentListView)) {
            activity.commentPopupHelper.dismiss();
        }
    }
}
