/*
 * Retries loading after an error: shows the loading state again, then requests the current page
 * with the list view's stored ids.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import com.jalrirex.app.common.ui.view.LoadingView;

class ReloadClickListener implements LoadingView.ReloadListener {

    final StaggeredListView view;

    ReloadClickListener(StaggeredListView view) {
        this.view = view;
    }

    @Override
    public void onReload() {
        view.loadingView.showLoading();
        view.loadData();
    }


}
