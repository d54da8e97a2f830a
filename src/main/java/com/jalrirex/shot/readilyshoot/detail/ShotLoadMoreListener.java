/*
 * Load-more handler for the shot detail list that loads the page held in bottomPage with flag
 * false, the counterpart of the refresh handler's topPage load.
 */
package com.jalrirex.shot.readilyshoot.detail;

/**
 * 功能描述：加载更多回调
 */
class ShotLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {

    private final ShotDetailActivity activity;

    ShotLoadMoreListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.loadPage(activity.bottomPage, false);
    }
}
