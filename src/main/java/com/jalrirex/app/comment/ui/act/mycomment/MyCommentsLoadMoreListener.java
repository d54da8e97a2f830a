package com.jalrirex.app.comment.ui.act.mycomment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class MyCommentsLoadMoreListener implements OnLoadMoreListener {
    final MyCommentsActivity activity;

    MyCommentsLoadMoreListener(MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // The page after the last one shown is requested; showComments advances page once it
        // arrives, so a failed page is requested again. isRefreshing is cleared so showComments
        // appends.
        activity.isRefreshing = false;
        activity.presenter.loadComments(false, activity.page + 1);
    }
}
