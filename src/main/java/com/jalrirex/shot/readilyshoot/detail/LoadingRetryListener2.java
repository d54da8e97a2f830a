/*
 * Retries after a load error by running the activity's initData again, which restarts the detail
 * loading.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.ui.view.LoadingView;

class LoadingRetryListener2 implements LoadingView.ReloadListener {
    final DetailShotActivity activity;
    LoadingRetryListener2 (DetailShotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReload() {
        activity.initData();

    }
}
