/*
 * Puts the home view's list into its refreshing state; loadContent posts it 200 ms after showing
 * cached data.
 */
package com.jalrirex.main.ui.view;

class XHomeDelayedRefreshRunnable implements Runnable {

    final XHomeViewNew homeView;

    XHomeDelayedRefreshRunnable(XHomeViewNew homeView) {
        this.homeView = homeView;
    }

    @Override
    public void run() {
        homeView.listView.setRefreshing(true);
    }
}
