/*
 * Retries the first-page load of XConPCLHNewListView when the loading view's reload is triggered,
 * showing the spinner again until the refresh callback hides it.
 */
package com.jalrirex.action.ui.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class NewListRetryListener implements LoadingView.ReloadListener {
    final XConPCLHNewListView newListView;

    NewListRetryListener(final XConPCLHNewListView view) {
        this.newListView = view;
    }

    @Override
    public void onReload() {
        this.newListView.loadingView.showLoading();
        this.newListView.requestData(this.newListView.firstPageCallback);
    }
}
