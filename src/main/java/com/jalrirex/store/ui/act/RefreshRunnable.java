/*
 * Runnable that starts OrangeMallActivity's refresh layout refreshing through autoRefresh(true).
 */
package com.jalrirex.store.ui.act;

class RefreshRunnable implements Runnable {

    final OrangeMallActivity activity;

    RefreshRunnable(OrangeMallActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(true);
    }
}
