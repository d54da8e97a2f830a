/*
 * Plays the item at the list view's scroll target, then resets the target to -1 so a later run
 * does not reuse it.
 */
package com.jalrirex.main.ui.view.video;

/**
 * 推荐视频列表
 */
class ScrollToTargetRunnable implements Runnable {

    final RecommendVideoListView videoListView;

    ScrollToTargetRunnable(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void run() {
        this.videoListView.playAt(this.videoListView.scrollTargetPos);
        this.videoListView.scrollTargetPos = -1;
    }
}
