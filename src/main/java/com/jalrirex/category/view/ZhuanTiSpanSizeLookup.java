/*
 * Gives each grid row its width in spans from the item's view type: category tabs take 2, grid
 * items take 3, and all other types take the manager's full span count.
 */
package com.jalrirex.category.view;

import android.support.v7.widget.GridLayoutManager;

class ZhuanTiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final ZhuanTiAdapter adapter;
	final GridLayoutManager manager;
	ZhuanTiSpanSizeLookup(ZhuanTiAdapter adapter, GridLayoutManager layoutManager) {
		this.adapter = adapter;
		manager = layoutManager;
	}

	@Override
	public int getSpanSize(int position) {
		int style = adapter.getItemViewType(position);//使用getItemViewType方法，直接得出对应的类型，如果类型不属于下面case中的某一项，就返回SPAN_COUNT
		switch (style) {
			case ZhuanTiAdapter.AdapterLayoutStyle.CAT_NAME_TYPE:
				// With the six-span grid set up in ZhuanTiViewNew, this fits three tabs per row,
				// and 3 spans fits two grid items per row.
				return 2;
			case ZhuanTiAdapter.AdapterLayoutStyle.GRID_ITEM:
				return 3;
			default:
				return manager.getSpanCount();
		}
	}
}
