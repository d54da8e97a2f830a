/*
 * Reload handler for EditAct's loading view: it shows the loading state again and then reloads the
 * channel types.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.LoadingView;

/**
 * EditAct 加载重试监听
 */
class LoadingRetryListener implements LoadingView.ReloadListener {
    private final EditAct activity;

    LoadingRetryListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadingView.showLoading();
        activity.loadChannelTypes();
    }
}
