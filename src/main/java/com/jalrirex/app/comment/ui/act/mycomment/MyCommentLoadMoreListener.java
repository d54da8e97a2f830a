/*
 * Asks MyCommentActivity for its current page when the list footer wants more items.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class MyCommentLoadMoreListener implements OnLoadMoreListener {
    final MyCommentActivity activity;

    MyCommentLoadMoreListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.isRefreshing = false;
        activity.requestComments();
    }
}
