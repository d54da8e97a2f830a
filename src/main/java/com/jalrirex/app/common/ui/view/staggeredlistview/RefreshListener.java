/*
 * Routes pull-to-refresh and load-more gestures to the list view's loader. A refresh resets the
 * page to 1 and forgets the playing position; load-more reuses the page set by the last response.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.support.annotation.NonNull;

class RefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    final StaggeredListView view;

    RefreshListener(StaggeredListView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        view.playingPosition = -1;
        view.page = 1;
        view.loadData();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        view.loadData();
    }
}
