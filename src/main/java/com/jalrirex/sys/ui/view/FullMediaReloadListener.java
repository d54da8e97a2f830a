/*
 * Retry handler for the full media view's loading view: it switches back to the loading state
 * before requesting the menu data again.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class FullMediaReloadListener implements LoadingView.ReloadListener {
    final FullMediaView view;
    FullMediaReloadListener(FullMediaView view) {
        this.view = view;
    }
    @Override
    public void onReload() {
        view.loadingView.showLoading();
        view.loadMenuData();
    }
}
