/*
 * A Runnable that calls refresh() on the host's content list each time it is run.
 */
package com.jalrirex.main.ui.view;

class ActivityLiveListRefreshTask implements Runnable {
    final ActivityLiveListView host;

    ActivityLiveListRefreshTask(ActivityLiveListView activityLiveListView) {
        host = activityLiveListView;
    }

    @Override
    public void run() {
        host.contentListView.refresh();
    }
}
