package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.loadmore.i;

class SysListLoadMoreListener implements i {
    final SysListView view;

    SysListLoadMoreListener(SysListView view) {
        this.view = view;
    }

    @Override
    public void a() {
        // Loads whatever page is in view.page, which the content callback sets to the next page.
        view.loadData();
    }
}
