/*
 * Runnable that calls refresh() on the TwLiveListView's inner list widget, so a refresh can be
 * posted for later.
 */
package com.jalrirex.graphic.live.twlive;

class TwLiveListRunnable implements Runnable {
    final TwLiveListView listView;

    TwLiveListRunnable(TwLiveListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.listView.refresh();
    }
}
