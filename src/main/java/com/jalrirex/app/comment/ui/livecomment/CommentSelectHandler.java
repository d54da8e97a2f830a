/*
 * Opens the reply popup for a tapped live comment, first telling the view's reply listener that
 * replying has started. Entries that are null or lack an id are ignored, so rows built by
 * addLiveComment, which set no id, never open a popup.
 */
package com.jalrirex.app.comment.ui.livecomment;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import core.util.base.ObjectUtils;

class CommentSelectHandler implements LiveCommentAdapter.ItemClickListener {
    final LiveCommentListView view;
    CommentSelectHandler(LiveCommentListView view){
        this.view=view;
    }
    @Override
    public void onItemClick(VideoCommentListStruct.ListsEntity dataEntity) {
        if (ObjectUtils.isNotEmpty(dataEntity) && ObjectUtils.isNotEmpty(dataEntity.getId())) {
            if (ObjectUtils.isNotEmpty(this.view.replyListener)) {
                this.view.replyListener.onReplyStart();
            }
            this.view.showReplyPopup(dataEntity);
        }
    }
}
