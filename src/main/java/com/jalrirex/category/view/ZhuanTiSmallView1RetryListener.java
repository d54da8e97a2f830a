/*
 * Retry from the loading view's error state: shows the loading indicator again and re-requests the
 * current pageIndex, which this handler does not reset.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class ZhuanTiSmallView1RetryListener implements LoadingView.ReloadListener {

    private final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1RetryListener(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void onReload() {
        view.loadingView.showLoading();
        view.requestData();
    }

}
