/*
 * Pull-to-refresh handler that restarts paging at page 1 and requests data, so
 * ZhuanTiSmallViewNoHeaderLoadCallback clears the old rows when the response arrives.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.chanven.lib.cptr.PtrFrameLayout;

class ZhuanTiSmallViewNoHeaderRefreshListener implements ContentListView.OnRefreshListener {

    private final ZhuanTiSmallViewNoHeader header;

    ZhuanTiSmallViewNoHeaderRefreshListener(ZhuanTiSmallViewNoHeader header) {
        this.header = header;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        header.pageIndex = 1;
        header.requestData();
    }

}
