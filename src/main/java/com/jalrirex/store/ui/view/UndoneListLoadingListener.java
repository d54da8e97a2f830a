/*
 * When reload is triggered, this puts the loading view back into its loading state and then asks
 * the owning undone-list view to fetch its first page.
 */
package com.jalrirex.store.ui.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class UndoneListLoadingListener implements LoadingView.ReloadListener {
    final XAwardUnDoneListView owner;

    UndoneListLoadingListener(XAwardUnDoneListView view) {
        this.owner = view;
    }

    @Override
    public void onReload() {
        //重新加载
        owner.loadingView.showLoading();
        owner.loadFirstPage();
    }
}
