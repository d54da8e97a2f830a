/*
 * Retry handler that reloads page 1 as a replacing load, like pull-to-refresh, but passes true as
 * requestData's first argument and does not turn load-more back on.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class ZhuanTiSmallViewRetryListener implements LoadingView.ReloadListener {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewRetryListener(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void onReload() {
        view.hasLoaded = true;
        view.pageIndex = 1;
        view.requestData(true, view.responseCallback);
    }

}
