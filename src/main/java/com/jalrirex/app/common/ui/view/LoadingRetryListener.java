/*
 * Click handler that forwards to the LoadingView's reloadListener, but only while that view is in
 * its error state and a listener is set.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

class LoadingRetryListener implements View.OnClickListener {

    final LoadingView loadingView;

    LoadingRetryListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onClick(View v) {
        if (loadingView.isError && loadingView.reloadListener != null) {
            loadingView.reloadListener.onReload();
        }
    }
}
