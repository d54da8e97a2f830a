/*
 * Reload action for the publish list's loading view: it shows the spinner and resets paging to
 * page 1 before loading the first page again.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.LoadingView;

class MyPublishReloadListener implements LoadingView.ReloadListener {
    final MyPublishReadliyshootView view;

    MyPublishReloadListener(MyPublishReadliyshootView view){
        this.view = view;
    }

    @Override
    public void onReload() {
        view.loadingView.showLoading();
        view.pageNum =1;
        view.loadFirstPage();
    }
}
