/*
 * Retries after an error by showing the loading view again and posting the same delayed refresh
 * that initialize uses.
 */
package com.jalrirex.tipster.act.mytipster;

import com.jalrirex.app.common.ui.view.LoadingView;

class ReloadListener implements LoadingView.ReloadListener {
    final MyTipsterListView view;

    ReloadListener(MyTipsterListView view) {
        this.view = view;
    }

    @Override
    public void onReload() {
        view.loadingView.showLoading();
        view.postRefresh();
    }
}
