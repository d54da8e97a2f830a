/*
 * A Runnable that puts the host's content list into its refreshing state when run. Its body is the
 * same as the delayed refresh task's.
 */
package com.jalrirex.main.ui.view;

class HomeAggregationRefreshTask implements Runnable {
    final HomeAggregationView host;

    HomeAggregationRefreshTask(HomeAggregationView homeAggregationView) {
        host = homeAggregationView;
    }

    public void run() {
        host.contentListView.setRefreshing(true);
    }
}
