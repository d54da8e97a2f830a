/*
 * Pull-to-refresh handler for the shot detail list that reloads the page held in topPage, the
 * counterpart of ShotLoadMoreListener, which loads bottomPage.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 功能描述：内容刷新handler
 */
class ArticleRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {

    /**
     * Activity whose topPage and refreshLayout are read on each refresh.
     */
    private final ShotDetailActivity activity;

    ArticleRefreshHandler(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh loads topPage; load-more is then re-enabled unless refreshLayout.isLoadMoreEnable() returns
        // true.
        activity.loadPage(activity.topPage, true);
        if (!activity.refreshLayout.isLoadMoreEnable()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
