/*
 * When run, starts the first visible video in the play list's RecyclerView, so callers can post
 * that step to run later.
 */
package com.jalrirex.app.video.ui.act;

class RecyclerRefreshRunnable implements Runnable {
    final VideoPlayListActivity activity;

    RecyclerRefreshRunnable(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playFirstVisible(activity.listView.getRecyclerView());
    }
}
