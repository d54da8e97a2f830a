/*
 * Passes the list's load-more event to requestData, which fetches the pageIndex that
 * ZhuanTiSmallViewNoHeaderLoadCallback set from the previous response.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class ZhuanTiSmallViewNoHeaderLoadMoreListener implements ContentListView.OnLoadMoreListener {

    private final ZhuanTiSmallViewNoHeader header;

    ZhuanTiSmallViewNoHeaderLoadMoreListener(ZhuanTiSmallViewNoHeader header) {
        this.header = header;
    }

    @Override
    public void onLoadMore() {
        header.requestData();
    }

}
