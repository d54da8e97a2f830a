/*
 * Reload handler for the loading view's error state: shows the loading indicator and repeats the
 * request for the current pageIndex, which it leaves unchanged.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class ZhuanTiSmallViewNoHeaderRetryListener implements LoadingView.ReloadListener {

    private final ZhuanTiSmallViewNoHeader header;

    ZhuanTiSmallViewNoHeaderRetryListener(ZhuanTiSmallViewNoHeader header) {
        this.header = header;
    }

    @Override
    public void onReload() {
        header.loadingView.showLoading();
        header.requestData();
    }

}
