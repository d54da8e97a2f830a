/*
 * Long-click listener that ChannelAdapter creates on each bind. It passes the row view, the bean
 * at the stored position and that position to the adapter's listener, then returns false, so the
 * long click is not reported as consumed.
 */
package com.jalrirex.livelist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final ChannelAdapter owner;
    final RecyclerView.ViewHolder holder;
    final int position;

    ItemLongClickListener(ChannelAdapter owner, RecyclerView.ViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.itemListener.onItemClick(holder.itemView, owner.items.get(position), position);
        return false;
    }
}
