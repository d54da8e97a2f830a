/*
 * Answers a load-more request by calling retryLoad on the activity's comment list manager.
 */
package com.jalrirex.tipster.act.detail;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class TipsterLoadMoreHandler implements OnLoadMoreListener {

    final TipsterDetailActivity activity;

    TipsterLoadMoreHandler(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.commentListManager.retryLoad();
    }

}
