/*
 * Adapts holder-level click callbacks to the adapter's own listener. Each of the three callbacks
 * is forwarded unchanged to LiveListAdapter.itemListener when that field is set, and dropped when
 * it is not.
 */
package com.jalrirex.graphic.live.adapter;

import com.jalrirex.app.common.model.MoreLiveListItem;
import core.util.base.ObjectCheckUtils;

/**
 * 互动适配器监听类
 */
class ItemListenerBridge implements LiveItemViewHolder.ItemActionListener {

    /**
     * The adapter field is read on every callback, so setItemListener may be called before or
     * after rows are bound and still takes effect.
     */
    final LiveListAdapter adapter;

    ItemListenerBridge(LiveListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVideoClick(MoreLiveListItem item) {
        if (ObjectCheckUtils.isNotEmpty(adapter.itemListener)) {
            adapter.itemListener.onVideoClick(item);
        }
    }

    @Override
    public void onAudioClick(MoreLiveListItem item) {
        if (ObjectCheckUtils.isNotEmpty(adapter.itemListener)) {
            adapter.itemListener.onAudioClick(item);
        }
    }

    @Override
    public void onThumbClick(MoreLiveListItem item, int position) {
        if (ObjectCheckUtils.isNotEmpty(adapter.itemListener)) {
            adapter.itemListener.onThumbClick(item, position);
        }
    }
}
