/*
 * Turns a SmartRefreshLayout pull-to-refresh into a loadComments call on the live list, which
 * requests comments before the current lastCommentId.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.support.annotation.NonNull;

class RefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener{
    final LiveCommentListView view;
    RefreshListener(LiveCommentListView view){
        this.view=view;
    }
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The cursor is kept here, unlike in resetAndReload.
        this.view.loadComments();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

    }

}
