/*
 * Forwards a click on the bottom button to the owning CommentListView's edit listener, read at
 * click time, and does nothing while that listener is empty.
 */
package com.jalrirex.app.comment.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

class BottomButtonClickListener implements View.OnClickListener {
    final CommentListView listView;

    BottomButtonClickListener(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(listView.editListener)) {
            listView.editListener.onClick(v);
        }
    }
}
