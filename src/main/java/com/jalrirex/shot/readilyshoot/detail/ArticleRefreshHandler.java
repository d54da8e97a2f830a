package com.jalrirex.shot.readilyshoot.detail;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 功能描述：内容刷新handler
 */
class ArticleRefreshHandler extends com.chanven.lib.cptr.b_2 {

    private final ShotDetailActivity activity;

    ArticleRefreshHandler(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Refresh loads topPage; load-more is then re-enabled unless refreshLayout.d() returns
        // true.
        activity.loadPage(activity.topPage, true);
        if (!activity.refreshLayout.d()) {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
