/*
 * On retry from the loading view, shows the loading state first and then reloads through the list
 * view's reload callback.
 */
package com.jalrirex.graphic.live.twlive;

import com.jalrirex.app.common.ui.view.LoadingView;

class LoadingRetryListener implements LoadingView.ReloadListener{
    final TwLiveListView listView;

    LoadingRetryListener(TwLiveListView listView) {
        this.listView = listView;
    }

    @Override
    public void onReload() {
        listView.loadingView.showLoading();
        listView.loadData(listView.reloadCallback);
    }
}
