package com.jalrirex.app.comment.ui.act.mycomment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class MyCommentsLoadMoreListener implements OnLoadMoreListener {
    final MyCommentsActivity activity;

    MyCommentsLoadMoreListener(MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // page is advanced before the request, unlike in MyCommentActivity. isRefreshing is
        // cleared so showComments appends.
        activity.page++;
        activity.isRefreshing = false;
        activity.presenter.loadComments(false, activity.page);
    }
}
