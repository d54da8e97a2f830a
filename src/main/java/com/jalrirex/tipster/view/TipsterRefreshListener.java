/*
 * On refresh, it resets paging to the first page, hides the empty view, clears the header items,
 * fetches counts when a category bean exists and restarts the chain from loadCategory.
 */
package com.jalrirex.tipster.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.ObjectUtils;

class TipsterRefreshListener implements TipsterListView.RefreshListener {

    final TipsterContentListView view;

    TipsterRefreshListener(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        view.page = 1;
        view.emptyView.setVisibility( View.GONE );
        // Headers must be cleared before loadCategory, whose callbacks add to them again;
        // otherwise each refresh would duplicate them.
        view.headerItems.clear();
        if(ObjectUtils.isNotEmpty(view.classifyBean)){
            view.getTipsterCount();
        }
        view.loadCategory(view.sectionId);
    }
}
