package com.jalrirex.shot.readilyshoot;

/**
 * Wraps refreshLayout.autoRefresh() so that it can be posted as a Runnable.
 */
class ConListRefreshRunnable implements Runnable {
    final ReadilyshootConListAct activity;

    ConListRefreshRunnable(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
