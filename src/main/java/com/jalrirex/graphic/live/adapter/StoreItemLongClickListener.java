/*
 * Long-press handler for a store row. It forwards the view and the bound position to the adapter's
 * inherited listener.
 */
package com.jalrirex.graphic.live.adapter;

import android.view.View;

import core.util.base.ObjectCheckUtils;

/**
 * 条目长按
 */
class StoreItemLongClickListener implements View.OnLongClickListener {

    final StoreListAdapter adapter;
    final int position;

    StoreItemLongClickListener(StoreListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true only when the press was delivered marks it as consumed; with no listener,
        // false leaves it unhandled.
        if (ObjectCheckUtils.isNotEmpty(adapter.listener)) {
            adapter.listener.onItemLongClick(v, position);
            return true;
        } else {
            return false;
        }
    }
}
