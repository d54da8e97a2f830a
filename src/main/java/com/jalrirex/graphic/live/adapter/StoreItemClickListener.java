/*
 * Click handler for a store row. It reports the clicked view and the position captured at bind
 * time to the listener StoreListAdapter inherits, if one is set.
 */
package com.jalrirex.graphic.live.adapter;

import android.view.View;

import core.util.base.ObjectCheckUtils;

/**
 * 条目点击
 */
class StoreItemClickListener implements View.OnClickListener {

    final StoreListAdapter adapter;
    final int position;

    StoreItemClickListener(StoreListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (ObjectCheckUtils.isNotEmpty(adapter.listener)) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
