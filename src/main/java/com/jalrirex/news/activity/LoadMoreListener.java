/*
 * Fetches the next page of comments when the list's load-more trigger fires, leaving paging to the
 * activity's comment list manager.
 */
package com.jalrirex.news.activity;

/**
 * 加载更多监听器，触发获取评论列表
 */
class LoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {

    private final TxtImgRefreshCopyActivity activity;

    LoadMoreListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.commentListManager.loadNextPage();
    }
}
