/*
 * Runnable posted by scrollAndLoad that, when run, starts the list view's automatic
 * pull-to-refresh.
 */
package com.jalrirex.tipster.view;

class TipsterDelayedLoader implements Runnable {

    final TipsterContentListView view;

    TipsterDelayedLoader(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.listView.autoRefresh();
    }
}
