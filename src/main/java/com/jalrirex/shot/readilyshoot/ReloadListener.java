/*
 * Lets the loading view's reload action repeat the followed-channel request for
 * MyFollowChannelListView.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.LoadingView;

class ReloadListener implements LoadingView.ReloadListener {

    final MyFollowChannelListView view;

    ReloadListener(MyFollowChannelListView view) {
        this.view = view;
    }

    @Override
    public void onReload() {
        // The loading state is shown again before the new request starts.
        view.loadingView.showLoading();
        view.loadChannels();
    }
}
