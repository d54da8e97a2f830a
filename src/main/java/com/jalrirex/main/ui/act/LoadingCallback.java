/*
 * When the follower list's loading view asks for a reload, shows the loading state again and
 * reloads the followers.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.LoadingView;

class LoadingCallback implements LoadingView.ReloadListener {
    final FollowerListActivity activity;

    LoadingCallback(FollowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadingView.showLoading();
        activity.loadFollowers();
    }
}
