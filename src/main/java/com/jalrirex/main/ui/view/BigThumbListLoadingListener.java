/*
 * When the loading view's reload action fires, it shows the loading state again and calls
 * host.requestData, leaving nextPage unchanged.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class BigThumbListLoadingListener implements LoadingView.ReloadListener {
    final BigThumbListView host;

    BigThumbListLoadingListener(BigThumbListView bigThumbListView) {
        host = bigThumbListView;
    }

    @Override
    public void onReload() {
        host.loadingView.showLoading();
        host.requestData();
    }
}
