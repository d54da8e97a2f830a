/*
 * Forwards a click on a bound row to the adapter's item listener, passing the row view, the item
 * now at the position captured at bind time, and that position.
 */
package com.jalrirex.category.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ZhuanTiAdapter adapter;
	final RecyclerView.ViewHolder holder;
	final int position;

	ItemClickListener(ZhuanTiAdapter zhuanTiAdapter, RecyclerView.ViewHolder holder, int position) {
		this.adapter = zhuanTiAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(holder.itemView, adapter.items.get(position), position);
	}
}
