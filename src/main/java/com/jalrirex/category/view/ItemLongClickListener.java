/*
 * Forwards a long press on a bound row to the adapter's item listener with the row view, the item
 * and the bind-time position.
 */
package com.jalrirex.category.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
	final ZhuanTiAdapter adapter;
	final RecyclerView.ViewHolder holder;
	final int position;

	ItemLongClickListener(ZhuanTiAdapter zhuanTiAdapter, RecyclerView.ViewHolder holder, int position) {
		this.adapter = zhuanTiAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		adapter.itemListener.onItemLongClick(holder.itemView, adapter.items.get(position), position);
		// Returning false leaves the long press unconsumed, so Android still performs the click
		// when the finger lifts.
		return false;
	}
}
