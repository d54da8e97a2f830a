/*
 * Retry handler for the grid's loading view: shows the loading state again and re-requests
 * articles with the current page, which is not reset here.
 */
package com.jalrirex.shot.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class StaggeredGridReloadListener implements LoadingView.ReloadListener {
    final ReadilyShotStaggeredGridView staggeredGridView;

    StaggeredGridReloadListener(ReadilyShotStaggeredGridView staggeredGridView) {
        this.staggeredGridView = staggeredGridView;
    }

    @Override
    public void onReload() {
        staggeredGridView.loadingView.showLoading();
        staggeredGridView.requestArticles();
    }
}
