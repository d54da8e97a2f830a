/*
 * Refreshes the auto-play view's content list each time it runs, reading the list field when it
 * runs rather than when it is built.
 */
package com.jalrirex.app.common.ui.view;

class AutoPlayRefreshRunnable implements Runnable {
    final AutoPlayContentListView autoPlayView;

    AutoPlayRefreshRunnable(AutoPlayContentListView autoPlayView){
        this.autoPlayView = autoPlayView;
    }

    @Override
    public void run() {
        autoPlayView.contentListView.refresh();
    }
}
