/*
 * When retry is tapped on the loading view, shows its loading state again and then asks
 * QaUserListView to reload.
 */
package com.jalrirex.qa.view;

import com.jalrirex.app.common.ui.view.LoadingView;

class LoadingRetryListener implements LoadingView.ReloadListener {
    final QaUserListView userListView;

    LoadingRetryListener(QaUserListView userListView){
        super();
        this.userListView = userListView;
    }

    @Override
    public void onReload() {
        userListView.loadingView.showLoading();
        userListView.reload();
    }
}
