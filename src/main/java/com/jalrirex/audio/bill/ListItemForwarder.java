/*
 * Passes an item chosen in the popup's AudioBillListView on to the popup's listener, and does
 * nothing while no listener is set.
 */
package com.jalrirex.audio.bill;

import com.jalrirex.app.common.model.PlayBillItemStruct;

import core.util.base.ObjectUtils;

class ListItemForwarder implements AudioBillListView.OnItemSelectedListener {
    final AudioBillPopupWindow popup;

    ListItemForwarder(AudioBillPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemSelected(PlayBillItemStruct item, int position) {
        if (ObjectUtils.isNotEmpty(this.popup.listener)) {
            this.popup.listener.onItemSelected(item, position);
        }

    }
}
