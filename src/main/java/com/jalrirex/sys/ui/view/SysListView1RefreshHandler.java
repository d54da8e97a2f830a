package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class SysListView1RefreshHandler extends b_2 {
    final SysListView1 view;

    SysListView1RefreshHandler(SysListView1 view) {
        this.view = view;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        if (!view.ptrLayout.d()) {
            view.ptrLayout.setLoadMoreEnable(true);
        }
        // Search mode and the normal list keep separate page counters. Only the active one is
        // reset to 1 before reloading.
        if(view.searchMode){
            view.pageNo = 1;
            view.loadSearchResult();
        }else{
            view.page = 1;
            view.refresh();
        }
    }
}
