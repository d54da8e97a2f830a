/*
 * Relays single item clicks from the adapter to the list view's itemClickListener, doing nothing
 * when that listener is unset; long clicks are swallowed without being passed on.
 */
package com.jalrirex.tipster.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;

import core.util.base.ObjectUtils;

/**
 * item click listner
 */
class ItemClickForwarder implements ItemClickAdapter.OnItemClickListener {
    final TipsterListView listView;

    ItemClickForwarder(TipsterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ObjectUtils.isNotEmpty(listView.itemClickListener)) {
            listView.itemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
