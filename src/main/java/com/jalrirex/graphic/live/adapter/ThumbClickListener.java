/*
 * Click handler for an item's image. When the owning LiveItemViewHolder has a listener at the
 * moment of the click, it passes the bound item and the adapter position given at bind to
 * onThumbClick; with no listener, the click is dropped.
 */
package com.jalrirex.graphic.live.adapter;

import android.view.View;

import com.jalrirex.app.common.model.MoreLiveListItem;
import core.util.base.ObjectCheckUtils;

/**
 * 封面点击
 */
class ThumbClickListener implements View.OnClickListener {

    final LiveItemViewHolder holder;
    final MoreLiveListItem item;
    final int position;

    ThumbClickListener(LiveItemViewHolder holder, MoreLiveListItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ObjectCheckUtils.isNotEmpty(holder.listener)) {
            holder.listener.onThumbClick(item, position);
        }
    }
}
