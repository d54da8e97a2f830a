/*
 * Click handler for the reply-count label. It reports onItemClick with the comment captured when
 * the label was bound, not with whatever entity the view holds later, and ignores the click while
 * the listener is null.
 */
package com.jalrirex.app.comment.ui.view;

import android.view.View;

import com.jalrirex.app.comment.model.VideoCommentListStruct;

import core.util.base.ObjectUtils;

class ReplyEntityClickListener implements View.OnClickListener {
    final CommentView commentView;
    final VideoCommentListStruct.ListsEntity entity;

    ReplyEntityClickListener(CommentView commentView, VideoCommentListStruct.ListsEntity listsEntity) {
        this.commentView = commentView;
        this.entity = listsEntity;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(commentView.listener)) {
            commentView.listener.onItemClick(v, this.entity);
        }
    }
}
