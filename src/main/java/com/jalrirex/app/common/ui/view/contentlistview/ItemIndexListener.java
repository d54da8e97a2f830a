/*
 * Forwards a tap on a grid cell of the multi-live video view to the holder's position listener,
 * passing the holder and the cell position; nothing happens when no listener is set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.common.ui.view.multi.MultiLiveBigVideoView;

import core.util.base.ObjectUtils;

class ItemIndexListener implements MultiLiveBigVideoView.OnGridItemClickListener {
    final MultiLiveGatherHolder holder;

    ItemIndexListener(MultiLiveGatherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGridItemClick(int position) {
        if (ObjectUtils.isNotEmpty(holder.positionListener)) {
            holder.positionListener.onItemEvent(holder, position);
        }
    }
}
