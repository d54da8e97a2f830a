/*
 * Restarts the home view's data on pull-to-refresh. It stops video playback, resets paging to page
 * 1 and rebuilds the gathers. It then requests the news flash, menus, banner and first content
 * page again.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 首页聚合下拉刷新监听
 */
class HomeAggregationRefreshListener implements ContentListView.OnRefreshListener {
    final HomeAggregationView homeView;

    HomeAggregationRefreshListener(HomeAggregationView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        homeView.stopPlayVideo();
        // pageIndex is reset before loadContentPage, so that call reads page 1.
        homeView.pageIndex = 1;
        homeView.buildHomePageGathers();
        homeView.loadNewsFlash();
        homeView.loadMenus();
        homeView.loadBanner();
        homeView.loadContentPage(homeView.pageIndex, homeView.newsFlashCallback);
    }
}
