/*
 * Adapts the adapter's ItemEventListener to the list view. Each item event, with its holder,
 * position and event code, goes unchanged to the list view's grid item click listener when one is
 * set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

class ItemEventForwarder2 implements ContentListAdapter2.ItemEventListener {
    final ContentListView listView;
    ItemEventForwarder2(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemEvent(RecyclerView.ViewHolder holder, int position, int event) {
        if (ObjectUtils.isNotEmpty(listView.gridItemClickListener)) {
            listView.gridItemClickListener.onGridItemClick(holder, position, event);
        }
    }
}
