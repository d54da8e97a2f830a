/*
 * Forwards a row click to the LocationAdapter's listener with the position fixed when it was
 * built; the adapter attaches it only when that listener is set.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

/**
 * 位置列表item点击监听
 */
class LocationItemClickListener implements View.OnClickListener{

    final LocationAdapter adapter;
    final int position;

    LocationItemClickListener(LocationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v,position);
    }
}
