/*
 * initData posts this task 200 ms after it starts. It triggers the refresh layout's auto-refresh,
 * which RefreshHandler then handles.
 */
package com.jalrirex.mypoints.ui.act;

class StartRefreshTask implements Runnable {
    private final MyPointActivity activity;

    StartRefreshTask(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(true);
    }
}
