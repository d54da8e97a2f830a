/*
 * Calls the list's refresh when run; reloadList posts it with a 200 ms delay.
 */
package com.jalrirex.app.video.ui.view;

class DelayedReloadTask implements Runnable {
    final ActivityLiveListView owner;

    DelayedReloadTask(ActivityLiveListView owner) {
        this.owner = owner;
    }

    public void run() {
        owner.listView.refresh();
    }
}
