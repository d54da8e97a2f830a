/*
 * Runnable that shows the live list's loading indicator and then starts the refresh layout's
 * automatic refresh, both on the LiveListView it holds.
 */
package com.jalrirex.main.ui.view.video;

class LiveListAutoRefreshRunnable implements Runnable {

    final LiveListView liveListView;

    LiveListAutoRefreshRunnable(LiveListView liveListView) {
        this.liveListView = liveListView;
    }

    @Override
    public void run() {
        this.liveListView.loadingView.showLoading();
        this.liveListView.refreshLayout.autoRefresh();
    }
}
