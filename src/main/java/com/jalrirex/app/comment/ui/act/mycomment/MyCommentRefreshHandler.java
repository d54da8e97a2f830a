/*
 * Restarts MyCommentActivity's list from page 1 whenever a pull-to-refresh begins.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class MyCommentRefreshHandler extends PtrDefaultHandler {
    final MyCommentActivity activity;

    MyCommentRefreshHandler(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshComments();
    }
}
