/*
 * Relays an item selection from the embedded list view to the popup's own item-selected listener,
 * passing the item and position unchanged. It does nothing when ObjectUtils.isNotEmpty rejects
 * that listener.
 */
package com.jalrirex.audioreport.popup;

import com.jalrirex.app.base.model.BaseBean;

import core.util.base.ObjectUtils;

/**
 * 将列表条目选择转发给弹窗的监听器
 */
class ItemSelectedForwarder implements AudioReportListView.OnItemSelectedListener{
    final AudioReportPopupWindow popupWindow;

    ItemSelectedForwarder(AudioReportPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemSelected(BaseBean item, int pos) {
        if(ObjectUtils.isNotEmpty(popupWindow.itemSelectedListener)){
            popupWindow.itemSelectedListener.onItemSelected(item,pos);
        }
    }
}
