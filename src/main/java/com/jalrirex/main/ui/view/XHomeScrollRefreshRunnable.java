/*
 * Puts the home view's list into its refreshing state; refreshList posts it 200 ms after scrolling
 * to the top.
 */
package com.jalrirex.main.ui.view;

class XHomeScrollRefreshRunnable implements Runnable {

    final XHomeViewNew homeView;

    XHomeScrollRefreshRunnable(XHomeViewNew homeView) {
        this.homeView = homeView;
    }

    @Override
    public void run() {
        homeView.listView.setRefreshing(true);
    }
}
