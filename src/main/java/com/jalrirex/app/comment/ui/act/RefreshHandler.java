/*
 * Handles pull-to-refresh by reloading through the comment manager; the inherited
 * PtrDefaultHandler decides when a pull may start a refresh.
 */
package com.jalrirex.app.comment.ui.act;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 下拉刷新处理器
 */
class RefreshHandler extends PtrDefaultHandler {

    final CommentListActivity activity;

    RefreshHandler(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.presenter.refresh();
    }
}
