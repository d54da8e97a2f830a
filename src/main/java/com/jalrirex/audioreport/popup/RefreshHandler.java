/*
 * Receives refresh starts from the list view's pull-to-refresh frame and passes them to the list's
 * refresh listener. The check for whether a pull may start is inherited from PtrDefaultHandler,
 * since only onRefreshBegin is overridden.
 */
package com.jalrirex.audioreport.popup;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.ObjectUtils;

/**
 * 下拉刷新代理
 */
class RefreshHandler extends PtrDefaultHandler {

    final AudioReportListView listView;

    RefreshHandler(AudioReportListView listView) {
        this.listView = listView;
    }

    /**
     * Forwards the refresh, then calls setLoadMoreEnable(true) unless ptrLayout.isLoadMoreEnable() returns true.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(ObjectUtils.isNotEmpty(listView.refreshListener)){
            listView.refreshListener.onRefresh(frame);
        }
        // This runs even when no listener is set, so every pull leaves load-more switched on.
        if(!listView.ptrLayout.isLoadMoreEnable()){
            listView.ptrLayout.setLoadMoreEnable(true);
        }
    }
}
