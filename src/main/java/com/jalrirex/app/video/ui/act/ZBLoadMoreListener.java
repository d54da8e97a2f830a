package com.jalrirex.app.video.ui.act;

import com.chanven.lib.cptr.loadmore.i;

/**
 * 用于加载更多
 */
class ZBLoadMoreListener implements i {
    final VideoZBActivity activity;

    ZBLoadMoreListener(VideoZBActivity videoZBActivity) {
        this.activity = videoZBActivity;
    }

    /**
     * Delegates entirely to the list presenter; this listener keeps no paging state of its own.
     */
    @Override
    public void a() {
        this.activity.listPresenter.loadMore();
    }
}
