/*
 * Forwards each load-more request from the pull-to-refresh layout straight to
 * FollowerListActivity.loadFollowers, with no checks of its own.
 */
package com.jalrirex.main.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 关注列表加载更多的监听
 */
class FollowerLoadMoreListener implements OnLoadMoreListener {

    final FollowerListActivity followerActivity;

    FollowerLoadMoreListener(FollowerListActivity fa) {
        followerActivity = fa;
    }

    @Override
    public void loadMore() {
        followerActivity.loadFollowers();
    }

}
