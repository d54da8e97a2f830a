/*
 * Reload action for the fans list: it shows the loading state again and re-requests the current
 * page of fans.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.LoadingView;

class FansReloadListener implements LoadingView.ReloadListener{
    final FansListActivity fansActivity;

    FansReloadListener(FansListActivity fansActivity) {
        this.fansActivity = fansActivity;
    }

    @Override
    public void onReload() {
        fansActivity.loadingView.showLoading();
        fansActivity.loadFans();
    }
}
