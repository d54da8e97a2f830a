/*
 * Requests the next page of details for the selected month. pageIndex is incremented before the
 * request, so page 2 follows page 1.
 */
package com.jalrirex.mypoints.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    private final MyPointActivity activity;

    LoadMoreListener(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.pageIndex++; // 页数+1
        activity.loadPointDetails();
    }
}
