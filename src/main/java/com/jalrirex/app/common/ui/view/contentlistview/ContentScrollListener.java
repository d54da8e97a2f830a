/*
 * Forwards the RecyclerView's scroll-state and scroll-offset events to the list view's
 * OnListScrollListener. The listener is read at each event, so it can be set or replaced after
 * this scroll listener is registered; the base class runs first either way.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

class ContentScrollListener extends RecyclerView.OnScrollListener {

    final ContentListView listView;

    ContentScrollListener(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (ObjectUtils.isNotEmpty(listView.scrollListener)) {
            listView.scrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (ObjectUtils.isNotEmpty(listView.scrollListener)) {
            listView.scrollListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
