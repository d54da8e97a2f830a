/*
 * Load-more handler that requests the list with the view's current pageNum, routing the reply to
 * nextPageCallback through the package helper requestListFor.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.qa.view.QaListView;

class ToMeLoadMoreListener implements QaListView.OnLoadMoreListener {
    final ToMeListView toMeListView;

    ToMeLoadMoreListener(ToMeListView toMeListView) {
        this.toMeListView = toMeListView;
    }

    @Override
    public void onLoadMore() {
        ToMeListView.requestListFor(toMeListView, toMeListView.nextPageCallback);
    }
}
