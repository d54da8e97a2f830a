/*
 * Relays a reply tap from a row's view holder to the adapter's item click listener. The listener
 * is read at click time, so one set after binding is still reached, and a null listener makes the
 * tap do nothing.
 */
package com.jalrirex.app.comment.ui.livecomment;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import core.util.base.ObjectUtils;

class ReplyClickForwarder implements LiveCommentViewHolder.ReplyClickListener {
    final LiveCommentAdapter adapter;
    ReplyClickForwarder(LiveCommentAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onReplyClick(VideoCommentListStruct.ListsEntity dataEntity) {
        if (ObjectUtils.isNotEmpty(adapter.itemClickListener)) {
            adapter.itemClickListener.onItemClick(dataEntity);
        }
    }
}
