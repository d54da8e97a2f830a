/*
 * Runnable that starts a refresh on the recommended view's content list when run.
 */
package com.jalrirex.main.ui.view.video;

class RecommendRefreshRunnable implements Runnable {

    final RecommendVideoListView videoListView;

    RecommendRefreshRunnable(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void run() {
        this.videoListView.contentListView.refresh();
    }
}
