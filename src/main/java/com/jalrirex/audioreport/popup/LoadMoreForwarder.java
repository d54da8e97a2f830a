/*
 * Relays the list view's load-more event to the popup's load-more listener. The call is skipped
 * when ObjectUtils.isNotEmpty rejects that listener.
 */
package com.jalrirex.audioreport.popup;

import core.util.base.ObjectUtils;

/**
 * 将加载更多转发给弹窗的监听器
 */
class LoadMoreForwarder implements AudioReportListView.OnLoadMoreListener{
    final AudioReportPopupWindow popupWindow;

    LoadMoreForwarder(AudioReportPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onLoadMore() {
        if(ObjectUtils.isNotEmpty(popupWindow.loadMoreListener)){
            popupWindow.loadMoreListener.onLoadMore();
        }
    }
}
