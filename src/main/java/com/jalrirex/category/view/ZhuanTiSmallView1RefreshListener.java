/*
 * On pull-to-refresh, restarts paging at the first page and requests data;
 * ZhuanTiSmallView1LoadCallback treats pageIndex 1 as a fresh load.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class ZhuanTiSmallView1RefreshListener implements ContentListView.OnRefreshListener {

    private final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1RefreshListener(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Set before requestData so the request and its callback both see page 1.
        view.pageIndex = 1;
        view.requestData();
    }

}
