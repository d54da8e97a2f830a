/*
 * Click listener that ChannelAdapter creates on each bind. On click it passes the row view, the
 * bean at the stored position and that position to the adapter's listener.
 */
package com.jalrirex.livelist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ChannelAdapter owner;
    final RecyclerView.ViewHolder holder;
    final int position;

    ItemClickListener(ChannelAdapter owner, RecyclerView.ViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.itemListener.onItemLongClick(holder.itemView, owner.items.get(position), position);
    }
}
