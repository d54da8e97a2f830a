/*
 * Turns a load-more gesture into a request for the list view's current page, answered by its
 * loadMoreCallback rather than by the first-page callback.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.qa.view.QaListView;

class MyQaLoadMoreListener implements QaListView.OnLoadMoreListener {
    final MyQaListView qaListView;

    MyQaLoadMoreListener(MyQaListView myQaListView) {
        this.qaListView = myQaListView;
    }

    @Override
    public void onLoadMore() {
        MyQaListView myQaListView = qaListView;
        myQaListView.requestPage(myQaListView.loadMoreCallback);
    }
}
