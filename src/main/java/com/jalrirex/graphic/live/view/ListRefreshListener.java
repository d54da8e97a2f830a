/*
 * Resets the live list view on pull-to-refresh. It hides the empty view, sets page to 1 and both
 * status codes to 0, rebuilds items from the banner cache, the child menu and pendingItems, then
 * loads with refreshCallback.
 */
package com.jalrirex.graphic.live.view;

import android.view.View;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class ListRefreshListener implements ContentListView.OnRefreshListener {

  final GraphicLiveListView listView;

  ListRefreshListener(GraphicLiveListView listV) {
    listView = listV;
  }

  @Override
  public void onRefresh(PtrFrameLayout frame) {
    listView.emptyView.setVisibility(View.GONE);
    listView.page = 1;
    listView.listStatus = 0;
    listView.bannerStatus = 0;
    // items is cleared before the cached banner and the menu add their entries, so stale rows do
    // not survive a refresh.
    listView.items.clear();
    listView.getBannerFromCache();

    listView.addChildrenMenu(listView.menuEntity);
    listView.items.addAll(listView.pendingItems);
    listView.contentListView.setListData(listView.items, true);

    listView.getBannerFromCache();
    listView.loadData(listView.refreshCallback);
  }
}
