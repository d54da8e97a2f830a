/*
 * Item click listener for the broadcast view whose click and long-click handlers both do nothing.
 */
package com.jalrirex.audioreport.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;

class ItemClickListener implements ItemClickAdapter.OnItemClickListener {

    final AudioReportBroadcastView broadcastView;

    ItemClickListener(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onItemClick(View view, int pos) {
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }
}
