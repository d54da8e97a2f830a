/*
 * After a comment is sent, closes the comment editor popup and then asks the activity to refresh
 * the comment state of the item whose holder and content were captured at construction.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.model.ContentStruct;

/**
 * 评论发送回调
 */
class CommentSubmitListener implements CommentPopup.CommentSentListener {
    final RecyclerView.ViewHolder holder;
    final ContentStruct content;
    final VideoBigListActivity activity;

    CommentSubmitListener(VideoBigListActivity activity, RecyclerView.ViewHolder holder, ContentStruct content) {
        this.activity = activity;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onCommentSent(String comment) {
        activity.commentEditPopup.dismiss();
        activity.fetchCommentState(holder, content);
    }
}
