/*
 * Connects the refresh layout to the grid view. Pull-to-refresh resets to page 1 and hides the
 * empty view before loading. Load-more fetches whatever page is already stored.
 */
package com.jalrirex.app.common.ui.biggridvideo;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 刷新
 */
class RefreshListener implements OnRefreshLoadMoreListener {

    final BigGridVideoView view;

    RefreshListener(BigGridVideoView view) {
        this.view = view;
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        view.page = 1;
        view.noDataView.setVisibility(View.GONE);
        view.loadData();
    }

    // 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        view.loadData();
    }
}
