/*
 * Turns a row click into an item-selected callback on the list view. It passes the item at the
 * clicked position of the shared items list.
 */
package com.jalrirex.audioreport.popup;

import android.view.View;
import android.widget.AdapterView;

import core.util.base.ObjectUtils;

/**
 * 播报列表条目点击监听
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final AudioReportListView listView;

    ItemClickListener(AudioReportListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(ObjectUtils.isNotEmpty(listView.itemSelectedListener)){
            // The playing mark is not moved here; only setData changes it.
            listView.itemSelectedListener.onItemSelected(listView.items.get(position),position);
        }
    }
}
