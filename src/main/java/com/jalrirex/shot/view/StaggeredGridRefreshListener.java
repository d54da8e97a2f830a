/*
 * Routes refresh and load-more gestures to requestArticles. Refresh first resets playingPosition
 * to -1 and page to 1; load-more reuses the page that ArticleListCallback advanced from the
 * pagebar.
 */
package com.jalrirex.shot.view;

import android.support.annotation.NonNull;

class StaggeredGridRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    final ReadilyShotStaggeredGridView staggeredGridView;

    StaggeredGridRefreshListener(ReadilyShotStaggeredGridView staggeredGridView) {
        this.staggeredGridView = staggeredGridView;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // 刷新时重置播放位置
        staggeredGridView.playingPosition = -1;
        staggeredGridView.page = 1;
        staggeredGridView.requestArticles();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // page is not touched here, so a failed load-more retries the same page.
        staggeredGridView.requestArticles();
    }
}
