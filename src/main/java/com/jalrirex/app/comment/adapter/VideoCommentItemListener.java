/*
 * Turns a top-level comment row's CommentView events into calls on CommentListAdapter's listeners.
 * Like clicks go to ActionListener.onPrimaryAction and reply clicks to onSecondaryAction. Row
 * clicks go to SelectListener.onItemSelected. Each listener is read from the adapter on each
 * event, so it may be set after rows are built, and an event with no listener set is dropped.
 */
package com.jalrirex.app.comment.adapter;

import android.view.View;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.ui.view.CommentView;

import core.util.base.ObjectUtils;

class VideoCommentItemListener implements CommentView.ReplyActionListener {
    final CommentListAdapter adapter;

    VideoCommentItemListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLikeClick(View v, VideoCommentListStruct.ListsEntity entry) {
        if (ObjectUtils.isNotEmpty(adapter.actionListener)) {
            adapter.actionListener.onPrimaryAction(v, entry);
        }
    }

    @Override
    public void onReplyClick(View v, VideoCommentListStruct.ListsEntity entry) {
        if (ObjectUtils.isNotEmpty(adapter.actionListener)) {
            adapter.actionListener.onSecondaryAction(v,entry);
        }
    }

    @Override
    public void onItemClick(View v, VideoCommentListStruct.ListsEntity entry) {
        // Only the entry is passed on; the clicked view is not given to SelectListener.
        if(ObjectUtils.isNotEmpty(adapter.selectListener)){
            adapter.selectListener.onItemSelected(entry);
        }
    }
}
