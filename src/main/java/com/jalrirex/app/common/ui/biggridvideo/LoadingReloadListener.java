/*
 * Reload tapped on the loading view. It shows loading again and repeats the request for the
 * current category and page.
 */
package com.jalrirex.app.common.ui.biggridvideo;

import com.jalrirex.app.common.ui.view.LoadingView;

/**
 * 重新加载
 */
class LoadingReloadListener implements LoadingView.ReloadListener {

    final BigGridVideoView view;

    LoadingReloadListener(BigGridVideoView view) {
        this.view = view;
    }

    @Override
    public void onReload() {
        view.loadingView.showLoading();
        view.loadData();
    }
}
