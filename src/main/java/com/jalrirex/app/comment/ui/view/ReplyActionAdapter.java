/*
 * Given to each nested reply CommentView so that its like and reply clicks reach the parent view's
 * listener, carrying the child's own entity. Item clicks from children are dropped. The parent's
 * listener is read at each click, so it may be set or replaced after the children are built.
 */
package com.jalrirex.app.comment.ui.view;

import android.view.View;

import com.jalrirex.app.comment.model.VideoCommentListStruct;

import core.util.base.ObjectUtils;

class ReplyActionAdapter implements CommentView.ReplyActionListener {
    final CommentView commentView;

    ReplyActionAdapter(CommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onItemClick(View view, VideoCommentListStruct.ListsEntity item) {
    }

    @Override
    public void onLikeClick(View view, VideoCommentListStruct.ListsEntity item) {
        if (ObjectUtils.isNotEmpty(commentView.listener)) {
            commentView.listener.onLikeClick(view, item);
        }
    }

    @Override
    public void onReplyClick(View view, VideoCommentListStruct.ListsEntity item) {
        if (ObjectUtils.isNotEmpty(commentView.listener)) {
            commentView.listener.onReplyClick(view, item);
        }
    }
}
