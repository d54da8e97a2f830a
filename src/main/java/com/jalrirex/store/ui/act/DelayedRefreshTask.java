/*
 * A Runnable that, when run, starts the activity's pull-to-refresh through autoRefresh(true).
 */
package com.jalrirex.store.ui.act;

class DelayedRefreshTask implements Runnable {
    final OrangeMallActivity activity;

    DelayedRefreshTask(OrangeMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(true);
    }
}
