/*
 * Runnable that asks the position list view to refresh, letting the refresh be posted and run
 * later.
 */
package com.jalrirex.graphic.live.activity;

/**
 * Triggers a list refresh.
 */
class PositionListRefreshTask implements Runnable {

    final GraphicVideoLivePositionListActivity activity;

    PositionListRefreshTask(GraphicVideoLivePositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.refresh();
    }
}
