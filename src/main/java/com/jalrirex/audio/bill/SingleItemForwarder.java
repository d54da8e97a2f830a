/*
 * Relays item selections from each day page up to the AudioBillListView listener. The position is
 * passed through unchanged, so it counts within that day's list, not across days.
 */
package com.jalrirex.audio.bill;

import com.jalrirex.app.common.model.PlayBillItemStruct;

import core.util.base.ObjectUtils;

class SingleItemForwarder implements AudioBillSingleListView.OnSingleItemSelectedListener {
    final AudioBillListView listView;

    SingleItemForwarder(AudioBillListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemSelected(PlayBillItemStruct item, int position) {
        if (ObjectUtils.isNotEmpty(this.listView.listener)) {
            this.listView.listener.onItemSelected(item, position);
        }

    }
}
