/*
 * Passes a ReplyViewHolder's click callbacks on to the ReplyListener of its ReplyListAdapter, with
 * the view and entry unchanged. It keeps the adapter rather than the listener, so a ReplyListener
 * set after rows are bound still gets their clicks.
 */
package com.jalrirex.app.comment.adapter;

import android.view.View;

import com.jalrirex.app.comment.model.VideoCommentListStruct;

import core.util.base.ObjectUtils;

class ReplyAdapterListener implements ReplyViewHolder.ReplyClickListener {
    final ReplyListAdapter adapter;

    ReplyAdapterListener(ReplyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrimaryAction(View v, VideoCommentListStruct.ListsEntity entry) {
        // replyListener is read at click time. If no ReplyListener is set, the click is dropped.
        if (ObjectUtils.isNotEmpty(adapter.replyListener)) {
            adapter.replyListener.onPrimaryAction(v,entry);
        }
    }

    @Override
    public void onSecondaryAction(View v, VideoCommentListStruct.ListsEntity entry) {
        if (ObjectUtils.isNotEmpty(adapter.replyListener)) {
            adapter.replyListener.onSecondaryAction(v,entry);
        }
    }
}
