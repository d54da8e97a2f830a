/*
 * Switches the staggered live view to the tapped category and reloads its first page. It writes
 * straight into the view's shared fields (selected index, category id, page, no-more-data flag)
 * and then calls loadData with the refresh callback.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;

import com.jalrirex.app.common.model.CategoryStruct;

import core.util.base.ObjectUtils;

class TwLiveCategorySelectListener implements HorizontalCategoryAdapter.OnCategoryClickListener {
    final TwLiveStaggeredView staggeredView;

    TwLiveCategorySelectListener(TwLiveStaggeredView view) {
        staggeredView = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the category that is already selected does nothing, so the same list is not
        // reloaded twice.
        if (staggeredView.selectedIndex == position) return;
        staggeredView.selectedIndex = position;
        if (ObjectUtils.isNotEmpty(staggeredView.categoryItems)) {
            staggeredView.updateSelection();
            staggeredView.categoryAdapter.notifyDataSetChanged();
            CategoryStruct item = (CategoryStruct) staggeredView.categoryItems.get(staggeredView.selectedIndex);
            staggeredView.catId = item.getCatid();
            staggeredView.recyclerView.scrollToPosition(0);
            staggeredView.noDataView.setVisibility(View.GONE);
            staggeredView.page = 1;
            staggeredView.refreshLayout.setNoMoreData(false);
            staggeredView.loadData(staggeredView.refreshCallback);
        }
    }
}
