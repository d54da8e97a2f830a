/*
 * Forwards the loading view's reload request to XAwardCdtv5DetailActivity, rerunning its initData.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.LoadingView;

class DetailReloadListener implements LoadingView.ReloadListener {

    final XAwardCdtv5DetailActivity activity;

    DetailReloadListener(XAwardCdtv5DetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.initData();
    }
}
