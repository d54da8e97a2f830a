/*
 * Routes the smart refresh layout's pull-down and load-more gestures to the staggered live view.
 */
package com.jalrirex.graphic.live.twlive;

import android.support.annotation.NonNull;
import android.view.View;

class TwLiveStaggeredRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    final TwLiveStaggeredView staggeredView;

    TwLiveStaggeredRefreshListener(TwLiveStaggeredView view) {
        this.staggeredView = view;
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-down starts again from page 1 and hides the no-data view, then fetches the
        // categories again instead of only the list.
        staggeredView.page = 1;
        staggeredView.noDataView.setVisibility(View.GONE);
        staggeredView.getLiveCategory();
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Load-more uses the view's current page value and the load-more callback.
        staggeredView.loadData(staggeredView.loadMoreCallback);
    }
}
