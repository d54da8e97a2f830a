package com.jalrirex.app.comment.ui.act.mycomment;

import com.chanven.lib.cptr.loadmore.i;

class MyCommentsLoadMoreListener implements i {
    final MyCommentsActivity activity;

    MyCommentsLoadMoreListener(MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // page is advanced before the request, unlike in MyCommentActivity. isRefreshing is
        // cleared so showComments appends.
        activity.page++;
        activity.isRefreshing = false;
        activity.presenter.loadComments(false, activity.page);
    }
}
