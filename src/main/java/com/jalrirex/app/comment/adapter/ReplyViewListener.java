/*
 * Turns a reply row's CommentView events into calls on its holder's ReplyClickListener: like goes
 * to primary and reply goes to secondary. Clicks on the whole row are ignored. The listener is
 * read from the holder on each event, and the event is dropped when none is set.
 */
package com.jalrirex.app.comment.adapter;

import android.view.View;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.ui.view.CommentView;

import core.util.base.ObjectUtils;

class ReplyViewListener implements CommentView.ReplyActionListener {
    final ReplyViewHolder holder;

    ReplyViewListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLikeClick(View v, VideoCommentListStruct.ListsEntity entry) {
        if (ObjectUtils.isNotEmpty(holder.listener)) {
            holder.listener.onPrimaryAction(v,entry);
        }
    }

    @Override
    public void onReplyClick(View v, VideoCommentListStruct.ListsEntity entry) {
        if (ObjectUtils.isNotEmpty(holder.listener)) {
            holder.listener.onSecondaryAction(v,entry);
        }
    }

    @Override
    public void onItemClick(View v, VideoCommentListStruct.ListsEntity entry) {

    }
}
