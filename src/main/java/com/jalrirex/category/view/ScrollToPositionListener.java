/*
 * Completes a pending jump in the ZhuanTiViewNew list. On the first scroll event after needsScroll
 * is set, it aligns the selected item's top with the top of the list, provided that item is among
 * the visible children.
 */
package com.jalrirex.category.view;

import android.support.v7.widget.RecyclerView;

class ScrollToPositionListener extends RecyclerView.OnScrollListener{
	final ZhuanTiViewNew view;

	ScrollToPositionListener(ZhuanTiViewNew view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (view.needsScroll) {
			// The flag is cleared first, so the scrollBy below, which fires onScrolled again, does
			// not repeat the adjustment.
			view.needsScroll = false;
			int n = view.selectedPosition - view.layoutManager.findFirstVisibleItemPosition();
			if (n >= 0 && n < view.recyclerView.getChildCount()) {
				int top = view.recyclerView.getChildAt(n).getTop();
				view.recyclerView.scrollBy(0,top);
			}
		}
	}
}
