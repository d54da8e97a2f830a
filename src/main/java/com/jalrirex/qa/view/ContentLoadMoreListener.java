/*
 * Requests the next page when the list asks for more, using the owner's current page counter and
 * its contentCallback.
 */
package com.jalrirex.qa.view;

class ContentLoadMoreListener implements QaListView.OnLoadMoreListener {
    final QaContentListView contentListView;

    ContentLoadMoreListener(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onLoadMore() {
        contentListView.loadQaList(contentListView.contentCallback);
    }
}
