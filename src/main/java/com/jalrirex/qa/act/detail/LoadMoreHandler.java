/*
 * Passes the frame's load-more trigger to the comment manager's retryLoad, which fetches the next
 * page.
 */
package com.jalrirex.qa.act.detail;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreHandler implements OnLoadMoreListener {
    LoadMoreHandler(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void loadMore() {
        activity.commentManager.retryLoad();
    }
}
