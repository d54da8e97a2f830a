/*
 * The loading view's reload tap reruns initData, which shows loading again and requests both the
 * detail and the ad.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.common.ui.view.LoadingView;

class LoadingReloadListener
        implements LoadingView.ReloadListener {
    LoadingReloadListener(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onReload()
    {
        activity.initData();
    }
}
