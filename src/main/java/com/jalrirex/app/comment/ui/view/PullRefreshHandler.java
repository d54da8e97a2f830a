/*
 * Starts a full reload through the list manager once the pull-to-refresh frame begins refreshing;
 * the default handler decides when a pull may start.
 */
package com.jalrirex.app.comment.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class PullRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final CommentListView listView;

    PullRefreshHandler(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frameLayout) {
        listView.commentManager.refresh();
    }
}
