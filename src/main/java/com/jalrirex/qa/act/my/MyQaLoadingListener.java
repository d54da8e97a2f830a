/*
 * Retry handler for the question list: it puts the loading view back into its loading state and
 * reloads the first page.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.common.ui.view.LoadingView;

class MyQaLoadingListener implements LoadingView.ReloadListener {
    final MyQaListView qaListView;

    MyQaLoadingListener(MyQaListView myQaListView) {
        this.qaListView = myQaListView;
    }

    @Override
    public void onReload() {
        qaListView.loadingView.showLoading();
        qaListView.loadFirstPage();
    }
}
