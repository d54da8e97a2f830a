/*
 * Relays like and reply taps from a CommentView row to the adapter's commentActionListener and
 * does nothing while that listener is empty. Taps on the item itself are ignored.
 */
package com.jalrirex.app.message.commentdetail;

import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.ui.view.CommentView;

class CommentButtonListener implements CommentView.ReplyActionListener
{

    /**
     * The listener is read from the adapter on every tap, so one set on the adapter later still
     * receives events.
     */
    final CommentDetailAdapter adapter;

    CommentButtonListener(CommentDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, VideoCommentListStruct.ListsEntity item)
    {

    }

    @Override
    public void onLikeClick(View v, VideoCommentListStruct.ListsEntity item)
    {
        if (ObjectUtils.isNotEmpty(adapter.commentActionListener))
        {
            adapter.commentActionListener.onLikeClick(v, item);
        }
    }

    @Override
    public void onReplyClick(View v, VideoCommentListStruct.ListsEntity item)
    {
        if (ObjectUtils.isNotEmpty(adapter.commentActionListener))
        {
            adapter.commentActionListener.onReplyClick(v, item);
        }
    }
}
