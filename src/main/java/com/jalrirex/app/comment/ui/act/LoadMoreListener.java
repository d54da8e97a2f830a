/*
 * Bound in initView as the refresh layout's load-more listener; each load-more event calls the
 * comment manager's retryLoad.
 */
package com.jalrirex.app.comment.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 上拉加载监听器
 */
class LoadMoreListener implements OnLoadMoreListener {

    final CommentListActivity activity;

    LoadMoreListener(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void loadMore() {
        activity.presenter.retryLoad();
    }
}
