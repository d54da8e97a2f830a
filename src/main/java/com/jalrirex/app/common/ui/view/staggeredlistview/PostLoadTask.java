/*
 * Runs after a list page loads: refreshes the cached visible positions that autoplay reads, then
 * tries autoplay.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

class PostLoadTask implements Runnable {

    final ListResponseCallback callback;

    PostLoadTask(ListResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listView.updateVisibleItems();
        callback.listView.tryAutoPlay();
    }
}
