/*
 * When the replay comment list asks to load more, this hands the request to the comment manager's
 * retryLoad.
 */
package com.jalrirex.audio.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 评论列表加载更多监听（回放页）
 */
class ReplayLoadMoreListener implements OnLoadMoreListener {

    final AudioReplayActivity activity;

    ReplayLoadMoreListener(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.commentManager.retryLoad();
    }
}
