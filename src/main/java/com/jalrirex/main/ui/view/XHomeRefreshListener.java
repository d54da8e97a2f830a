/*
 * On pull-to-refresh, reloads the banner, resets paging to page 1 and then loads menus. pageIndex
 * must be reset before loadMenus, because the column request that follows reads it.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class XHomeRefreshListener implements ContentListView.OnRefreshListener {

    final XHomeViewNew homeView;

    XHomeRefreshListener(XHomeViewNew view) {
        this.homeView = view;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        homeView.loadCachedData();
        homeView.pageIndex = 1;
        homeView.loadMenus();
    }
}
