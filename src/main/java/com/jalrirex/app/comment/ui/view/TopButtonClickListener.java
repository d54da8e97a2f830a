/*
 * Forwards a click on the top button to the owning list view's close listener, read at click time,
 * and ignores the click while that listener is empty.
 */
package com.jalrirex.app.comment.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

class TopButtonClickListener implements View.OnClickListener {
    final CommentListView listView;

    TopButtonClickListener(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(listView.closeListener)) {
            listView.closeListener.onClick(v);
        }
    }
}
