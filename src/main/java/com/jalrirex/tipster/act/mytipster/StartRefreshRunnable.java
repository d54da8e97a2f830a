/*
 * The list view posts this with a delay to start its list's automatic refresh.
 */
package com.jalrirex.tipster.act.mytipster;

class StartRefreshRunnable implements Runnable {
    final MyTipsterListView view;

    StartRefreshRunnable(MyTipsterListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.tipsterListView.autoRefresh();
    }
}
