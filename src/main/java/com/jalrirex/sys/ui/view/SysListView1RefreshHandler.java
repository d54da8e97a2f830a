/*
 * Starts a pull-to-refresh on SysListView1 and turns load-more back on if it was off. In search
 * mode it resets pageNo to 1 and reloads search results; otherwise it resets page to 1 and calls
 * refresh, since the two modes keep separate page counters.
 */
package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class SysListView1RefreshHandler extends PtrDefaultHandler {
    final SysListView1 view;

    SysListView1RefreshHandler(SysListView1 view) {
        this.view = view;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!view.ptrLayout.isLoadMoreEnable()) {
            view.ptrLayout.setLoadMoreEnable(true);
        }
        if(view.searchMode){
            view.pageNo = 1;
            view.loadSearchResult();
        }else{
            view.page = 1;
            view.refresh();
        }
    }
}
