package com.jalrirex.app.comment.ui.act.mycomment;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

/**
 * A pull-to-refresh restarts from page 1 through refreshComments, which also sets isRefreshing.
 */
class MyCommentRefreshHandler extends b_2 {
    final MyCommentActivity activity;

    MyCommentRefreshHandler(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        activity.refreshComments();
    }
}
