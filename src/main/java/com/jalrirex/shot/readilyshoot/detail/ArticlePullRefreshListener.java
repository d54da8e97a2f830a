/*
 * Pull-to-refresh handler for the article comment list; its begin step refreshes the comment
 * presenter.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 功能描述：下拉刷新监听
 */
class ArticlePullRefreshListener implements com.chanven.lib.cptr.PtrHandler {

    private final AticleDetailAct activity;

    ArticlePullRefreshListener(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells the frame that a pull gesture may not start a refresh.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.commentListPresenter.refresh();
    }
}
