/*
 * Sends load-more events to the list view's loadData with its loadMoreCallback, so paging state
 * stays in the list view.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class ListLoadMoreListener implements ContentListView.OnLoadMoreListener {

  final GraphicLiveListView listView;

  ListLoadMoreListener(GraphicLiveListView listView) {
    this.listView = listView;
  }

  @Override
  public void onLoadMore() {
    listView.loadData(listView.loadMoreCallback);
  }
}
