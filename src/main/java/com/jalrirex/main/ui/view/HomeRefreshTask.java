package com.jalrirex.main.ui.view;

/**
 * Refreshes the aggregation view's content list, passing true, when run.
 */
class HomeRefreshTask implements Runnable {
    final HomeAggregationView aggregationView;

    HomeRefreshTask(HomeAggregationView view) {
        this.aggregationView = view;
    }

    @Override
    public void run() {
        this.aggregationView.contentListView.refresh();
    }
}
