/*
 * Starts an auto-refresh on the activity's refresh layout. FooterClickListener posts it 200 ms
 * after scrolling the list to the top.
 */
package com.jalrirex.mypoints.ui.act;

class StopRefreshTask implements Runnable {
    private final FooterClickListener listener;

    StopRefreshTask(FooterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.refreshLayout.autoRefresh();
    }
}
