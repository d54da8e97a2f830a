/*
 * Runs qaListView.refreshComplete, which calls autoRefresh on the pull layout, so posting this
 * starts a refresh.
 */
package com.jalrirex.qa.view;

class ReloadRunnable implements Runnable {
    final QaContentListView contentListView;

    ReloadRunnable(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void run() {
        contentListView.qaListView.refreshComplete();
    }
}
