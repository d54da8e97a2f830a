/*
 * Retry handler for the loading view: it shows the loading state again and reloads from page 1,
 * which also hides the empty view.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.common.ui.view.LoadingView;

class ToMeLoadingListener implements LoadingView.ReloadListener {
    final ToMeListView toMeListView;

    ToMeLoadingListener(ToMeListView toMeListView) {
        this.toMeListView = toMeListView;
    }

    @Override
    public void onReload() {
        toMeListView.loadingView.showLoading();
        toMeListView.loadFirstPage();
    }
}
