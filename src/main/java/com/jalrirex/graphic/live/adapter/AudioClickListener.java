/*
 * Click handler for an item's audio area. When the owning LiveItemViewHolder has a listener at the
 * moment of the click, it passes the bound item to onAudioClick; otherwise the click does nothing.
 */
package com.jalrirex.graphic.live.adapter;

import android.view.View;

import com.jalrirex.app.common.model.MoreLiveListItem;
import core.util.base.ObjectCheckUtils;

/**
 * 音频点击
 */
class AudioClickListener implements View.OnClickListener {

    final LiveItemViewHolder holder;
    final MoreLiveListItem item;

    AudioClickListener(LiveItemViewHolder holder, MoreLiveListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ObjectCheckUtils.isNotEmpty(holder.listener)) {
            holder.listener.onAudioClick(item);
        }
    }
}
