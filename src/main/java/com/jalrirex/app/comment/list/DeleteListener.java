package com.jalrirex.app.comment.list;

import com.jalrirex.app.comment.adapter.CommentListAdapter;
import com.jalrirex.app.comment.model.VideoCommentListStruct;

class DeleteListener implements CommentListAdapter.SelectListener {

    final CommentListManager view;

    DeleteListener(CommentListManager manager) {
        this.view = manager;
    }

    @Override
    public void onItemSelected(VideoCommentListStruct.ListsEntity item) {
        // Passes the selected item straight to the manager's delete with no check of its own.
        view.delete(item);
    }

}
