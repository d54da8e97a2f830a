/*
 * Reports item events to the owner's itemEventListener with the holder and position captured when
 * this object was built.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

class ViewHolderPositionCallback implements MultiLiveGatherHolder.PositionListener {
    final ContentListAdapter2 owner;
    final RecyclerView.ViewHolder holder;
    final int position;

    ViewHolderPositionCallback(ContentListAdapter2 owner1, RecyclerView.ViewHolder holder1, int position1) {
        owner = owner1;
        holder = holder1;
        position = position1;
    }

    @Override
    public void onItemEvent(RecyclerView.ViewHolder viewHolder, int eventType) {
        if (ObjectUtils.isNotEmpty(owner.itemEventListener)) {
            // The passed viewHolder is not used; the captured holder and position are reported
            // even if the row has moved since.
            owner.itemEventListener.onItemEvent(holder, position, eventType);
        }
    }
}
