/*
 * Passes the refresh layout's load-more callback straight to the activity's loadMore, adding no
 * checks of its own.
 */
package com.jalrirex.app.video.shortvideo;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class VideoLoadMoreHandler implements OnLoadMoreListener {
    private final VideoBigListActivity activity;

    VideoLoadMoreHandler(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.loadMore();
    }
}
