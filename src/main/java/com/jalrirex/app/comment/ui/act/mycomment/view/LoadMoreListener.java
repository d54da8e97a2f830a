/*
 * Forwards the footer's load-more trigger to UserCommentListView.loadComments; the page counter
 * itself is advanced by CommentListCallback.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

class LoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener{
    final UserCommentListView view;
    LoadMoreListener(UserCommentListView view){
        this.view=view;
    }
    @Override
    public void loadMore() {
        view.loadComments();
    }

}
