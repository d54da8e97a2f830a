/*
 * Click handler that MyCustomFooter attaches after a failed load, so that a tap on the footer
 * starts another load-more attempt.
 */
package com.jalrirex.app.common.ui.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

class FooterRetryListener implements View.OnClickListener{
    final MyCustomFooter footer;
    final RefreshLayout refreshLayout;

    FooterRetryListener(MyCustomFooter mMyCustomFooter, RefreshLayout mRefreshLayout) {
        this.footer = mMyCustomFooter;
        this.refreshLayout = mRefreshLayout;
    }

    @Override
    public void onClick(View v) {
        // Both flags are cleared before autoLoadMore, so the footer's onStartAnimator sees
        // noMoreData as false and shows the spinner instead of the message text.
        footer.loadFailed = false;
        footer.noMoreData = false;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        refreshLayout.autoLoadMore();
    }
}
