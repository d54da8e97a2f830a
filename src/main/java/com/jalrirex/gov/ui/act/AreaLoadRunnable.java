/*
 * Task that starts GovAreaSelectedActivity's pull-to-refresh by code through autoRefresh.
 */
package com.jalrirex.gov.ui.act;

class AreaLoadRunnable implements Runnable {
    final GovAreaSelectedActivity activity;

    AreaLoadRunnable(GovAreaSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
