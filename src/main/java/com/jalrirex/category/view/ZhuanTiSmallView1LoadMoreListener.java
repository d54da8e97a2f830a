/*
 * Forwards the list's load-more event to requestData; the page it fetches is the pageIndex that
 * the last load callback left, and this listener changes no state itself.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class ZhuanTiSmallView1LoadMoreListener implements ContentListView.OnLoadMoreListener {

    private final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1LoadMoreListener(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.requestData();
    }

}
