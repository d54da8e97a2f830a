/*
 * Load-more handler for the live page; each load-more request is passed to the comment list's
 * retryLoad.
 */
package com.jalrirex.app.video.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 用于加载更多
 */
class ZBLoadMoreListener implements OnLoadMoreListener {
    final VideoZBActivity activity;

    ZBLoadMoreListener(VideoZBActivity videoZBActivity) {
        this.activity = videoZBActivity;
    }

    @Override
    public void loadMore() {
        this.activity.commentList.retryLoad();
    }
}
