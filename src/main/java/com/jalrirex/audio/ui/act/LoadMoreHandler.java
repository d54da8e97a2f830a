/*
 * Load-more listener that asks the activity's comment manager for the next page of comments.
 */
package com.jalrirex.audio.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreHandler implements OnLoadMoreListener {

    final AudioActivity activity;

    LoadMoreHandler(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.commentManager.loadNextPage();
    }
}
