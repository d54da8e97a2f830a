/*
 * Pull-to-refresh work that reloads the detail and the follow status of the activity held by the
 * given handler.
 */
package com.jalrirex.official.ui.act;

/**
 * 下拉刷新
 */
class OfficialRefreshTask implements Runnable {
    final RefreshDelayHandler handler;

    OfficialRefreshTask(RefreshDelayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.loadDetail(handler.activity.officialId);
        handler.activity.loadFollowStatus(handler.activity.officialId);
    }
}
