/*
 * A Runnable that calls setRefreshing(true) on the host's content list each time it runs.
 */
package com.jalrirex.main.ui.view;

class HomeAggregationDelayedRefreshTask implements Runnable {
    final HomeAggregationView host;

    HomeAggregationDelayedRefreshTask(HomeAggregationView homeAggregationView) {
        host = homeAggregationView;
    }

    @Override
    public void run() {
        host.contentListView.setRefreshing(true);
    }
}
