/*
 * Passes a click on a comment list's edit action to the activity, which opens the comment editor
 * for the list item and content captured when this listener was built.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.comment.ui.view.CommentListView;
import com.jalrirex.app.common.model.ContentStruct;

/**
 * 评论编辑点击监听
 */
class CommentActionListener implements CommentListView.OnEditCommentListener {
    /**
     * Holder and content are fixed at construction, so each list item needs its own listener
     * instance.
     */
    final RecyclerView.ViewHolder holder;
    final ContentStruct content;
    final VideoBigListActivity activity;

    CommentActionListener(VideoBigListActivity activity, RecyclerView.ViewHolder holder,
                          ContentStruct content) {
        this.activity = activity;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        activity.showCommentEditor(holder, content);
    }
}
