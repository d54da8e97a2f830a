package com.jalrirex.app.comment.ui.act.mycomment.view;

class LoadMoreListener implements com.chanven.lib.cptr.loadmore.i{
    final UserCommentListView view;
    LoadMoreListener(UserCommentListView view){
        this.view=view;
    }
    @Override
    public void a() {
        // Loads the page number that the last successful response already advanced.
        view.loadComments();
    }

}
