/*
 * Retries the schedule request when the loading view's reload is tapped, rerunning loadPlayBill
 * with its network check.
 */
package com.jalrirex.livelist.ui.act;

import com.jalrirex.app.common.ui.view.LoadingView;

class LoadingReloadListener implements LoadingView.ReloadListener {


    final LivePlayBillListActivity activity;

    LoadingReloadListener(LivePlayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadPlayBill();
    }
}
