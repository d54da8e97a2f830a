/*
 * Turns a row click into an onItemSelected call with the matching entry from items. The click
 * position indexes items directly, which lines up because the adapter is built on that same list.
 */
package com.jalrirex.audio.bill;

import android.view.View;
import android.widget.AdapterView;


import core.util.base.ObjectUtils;

class SingleItemClickListener implements AdapterView.OnItemClickListener {
    final AudioBillSingleListView listView;

    SingleItemClickListener(AudioBillSingleListView listView) {
        this.listView = listView;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ObjectUtils.isNotEmpty(this.listView.listener)) {
            this.listView.listener.onItemSelected(this.listView.items.get(position), position);
        }

    }
}
