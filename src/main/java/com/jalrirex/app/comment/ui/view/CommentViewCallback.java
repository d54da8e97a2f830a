/*
 * Holds the owning list view for the list manager's view callback and adds no behavior of its own.
 */
package com.jalrirex.app.comment.ui.view;

import com.jalrirex.app.comment.list.CommentListManager;

class CommentViewCallback implements CommentListManager.ViewCallback {
    final CommentListView listView;

    CommentViewCallback(CommentListView commentListView) {
        this.listView = commentListView;
    }
}
