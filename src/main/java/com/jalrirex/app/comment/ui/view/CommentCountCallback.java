/*
 * Receives comment-count updates from the list manager and writes them into the owning list view's
 * count label.
 */
package com.jalrirex.app.comment.ui.view;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentCountCallback implements CommentListManager.StatusListener {
    final CommentListView listView;

    CommentCountCallback(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void onStatusChanged(int commentCount) {
        // A count of zero or less leaves the label's earlier text as it was; a count of 5 shows
        // "5条评论".
        if (commentCount > 0) {
            listView.countText.setText(commentCount + "条评论");
        }
    }
}
