/*
 * Retry handler for the article detail loading view that reruns the activity's initData to load
 * the screen again.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.ui.view.LoadingView;

/**
 * 功能描述：加载失败-重试点击
 */
class LoadingRetryListener implements LoadingView.ReloadListener {

    private final AticleDetailAct activity;

    LoadingRetryListener(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.initData();
    }
}
