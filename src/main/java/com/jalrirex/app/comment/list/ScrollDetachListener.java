/*
 * Registers for the list view's detach-from-window event; the handler does nothing, so detaching
 * leaves manager state unchanged.
 */
package com.jalrirex.app.comment.list;

import com.jalrirex.app.common.ui.widget.ScrollListView;

class ScrollDetachListener implements ScrollListView.OnDetachedFromWindowListener {

    final CommentListManager manager;

    ScrollDetachListener(CommentListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDetachedFromWindow() {

    }
}
