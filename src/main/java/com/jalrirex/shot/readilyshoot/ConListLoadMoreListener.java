/*
 * Forwards the refresh layout's load-more trigger to ReadilyshootConListAct.loadArticles without
 * touching page, so the request uses the page the activity already holds.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class ConListLoadMoreListener implements OnLoadMoreListener {
    final ReadilyshootConListAct activity;

    ConListLoadMoreListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.loadArticles();
    }
}
