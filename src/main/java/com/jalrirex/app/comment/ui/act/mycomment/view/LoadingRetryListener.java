/*
 * Retries the first load from the loading view's error state.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class LoadingRetryListener implements LoadingView.ReloadListener {
    final UserCommentListView view;
    LoadingRetryListener(UserCommentListView view){
        this.view=view;
    }
    @Override
    public void onReload() {
        // Showing the loading view first makes CommentListCallback treat a new failure as a
        // full-screen error again.
        view.loadingView.showLoading();
        view.loadComments();
    }
}
