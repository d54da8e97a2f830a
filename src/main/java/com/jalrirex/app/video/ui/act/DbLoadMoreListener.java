/*
 * Answers the list frame's load-more request by asking the activity's comment view to retry its
 * load.
 */
package com.jalrirex.app.video.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 加载更多
 */
class DbLoadMoreListener implements OnLoadMoreListener {
    final VideoDBActivity activity;

    DbLoadMoreListener(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void loadMore() {
        activity.commentView.retryLoad();
    }
}
