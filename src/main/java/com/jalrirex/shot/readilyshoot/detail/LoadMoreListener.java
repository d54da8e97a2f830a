/*
 * Forwards the list's load-more event to the comment presenter, which fetches the next page of
 * comments.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final DetailShotActivity activity;
    LoadMoreListener(DetailShotActivity activity){
        this.activity =activity;
    }
    @Override
    public void loadMore() {
        activity.commentPresenter.loadNextPage();
    }
}
