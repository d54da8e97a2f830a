package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Loads the next page of followed video columns.
 */
class MyVideoFollowLoadMoreListener implements OnLoadMoreListener {

    final MyVideoFollowView view;

    MyVideoFollowLoadMoreListener(MyVideoFollowView view) {
        this.view = view;
    }

    @Override
    public void loadMore() {
        view.loadData();
    }
}
