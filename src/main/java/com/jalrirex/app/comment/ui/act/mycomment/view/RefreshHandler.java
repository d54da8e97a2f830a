/*
 * Connects the pull-to-refresh frame to UserCommentListView; pulling is allowed only while the
 * view's canDoRefresh flag is set.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler{
    final UserCommentListView view;
    RefreshHandler(UserCommentListView view){
        this.view=view;
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return view.canDoRefresh;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Resetting page to 1 makes CommentListCallback clear the list before adding the fresh
        // rows.
        view.page = 1;
        view.loadComments();
    }

}
