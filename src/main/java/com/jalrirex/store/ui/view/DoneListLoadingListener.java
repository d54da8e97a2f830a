/*
 * When the loading view's reload is triggered, this asks the owning done-list view to load its
 * first page again.
 */
package com.jalrirex.store.ui.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class DoneListLoadingListener implements LoadingView.ReloadListener {
    final XAwardDoneListView owner;

    DoneListLoadingListener(XAwardDoneListView view) {
        this.owner = view;
    }

    @Override
    public void onReload() {
        owner.loadFirstPage();
    }
}
