/*
 * Relays a pull-to-refresh from the list view to the popup's refresh listener with the same frame.
 * The owner can then end the refresh through stopRefresh.
 */
package com.jalrirex.audioreport.popup;

import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.ObjectUtils;

/**
 * 将下拉刷新转发给弹窗的监听器
 */
class RefreshForwarder implements AudioReportListView.OnRefreshListener{
    final AudioReportPopupWindow popupWindow;

    RefreshForwarder(AudioReportPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        if(ObjectUtils.isNotEmpty(popupWindow.refreshListener)){
            popupWindow.refreshListener.onRefresh(frame);
        }
    }
}
