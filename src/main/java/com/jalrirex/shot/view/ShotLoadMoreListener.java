/*
 * Load-more hook that requests articles with the view's current page, without resetting it.
 */
package com.jalrirex.shot.view;

class ShotLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final ReadilyShotView readilyShotView;

    ShotLoadMoreListener(ReadilyShotView readilyShotView) {
        this.readilyShotView = readilyShotView;
    }

    @Override
    public void loadMore() {
        readilyShotView.getData();
    }
}
