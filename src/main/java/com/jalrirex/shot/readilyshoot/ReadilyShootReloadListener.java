/*
 * Retry from the article list's error state: it shows the loading view, resets pageNum to 1, and
 * loads the first page again through loadFirstPage.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.LoadingView;

/**
 * 重载监听器
 */
class ReadilyShootReloadListener implements LoadingView.ReloadListener {

    private final MyReadliyshootView readilyShootView;

    ReadilyShootReloadListener(MyReadliyshootView readilyShootView) {
        this.readilyShootView = readilyShootView;
    }

    @Override
    public void onReload() {
        readilyShootView.loadingView.showLoading();
        readilyShootView.pageNum = 1;
        readilyShootView.loadFirstPage();
    }
}
