/*
 * Click handler that MenuItemAdapter attaches to each bound row, forwarding the position captured
 * at bind time to the adapter's item listener.
 */
package com.jalrirex.main.ui.view.mediacollection;

import android.view.View;

import core.util.base.ObjectUtils;

class ItemClickListener implements View.OnClickListener {
    final MenuItemAdapter adapter;
    final int position;

    ItemClickListener(MenuItemAdapter menuItemAdapter,int position){
        this.adapter = menuItemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set after binding still applies, and
        // nothing happens if none was set.
        if(ObjectUtils.isNotEmpty(adapter.listener)){
            adapter.listener.onItemClick(v,position);
        }
    }
}
