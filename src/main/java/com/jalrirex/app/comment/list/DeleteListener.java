package com.jalrirex.app.comment.list;

import com.jalrirex.app.comment.adapter.CommentListAdapter;
import com.jalrirex.app.comment.model.VideoCommentListStruct;

class DeleteListener implements CommentListAdapter.SelectListener {

    final CommentListManager manager;

    DeleteListener(CommentListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemSelected(VideoCommentListStruct.ListsEntity item) {
        // Opens the options popup (reply, like, delete) for the selected item.
        manager.showOptionsPopup(item);
    }

}
