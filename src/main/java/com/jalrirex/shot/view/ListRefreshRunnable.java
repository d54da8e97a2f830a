/*
 * Posted 200 ms after a successful list load; it updates the grid's scroll-dependent state first,
 * then calls autoPlayIfVisible.
 */
package com.jalrirex.shot.view;

class ListRefreshRunnable implements Runnable {
    final ArticleListCallback listCallback;

    ListRefreshRunnable(ArticleListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void run() {
        listCallback.staggeredGridView.onScrolled();
        listCallback.staggeredGridView.autoPlayIfVisible();
    }
}
