/*
 * Relays holder events from a MultiLiveGatherHolder to the owner's viewHolderListener under new
 * names: attach becomes onViewHolderBind, detach becomes onViewHolderRecycle, move becomes
 * onViewHolderEvent, and prepared stays onPrepared.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

class ViewHolderCallbackForwarder implements MultiLiveGatherHolder.HolderListener {
    final ContentListAdapter2 owner;

    ViewHolderCallbackForwarder(ContentListAdapter2 owner1) {
        owner = owner1;
    }

    @Override
    public void onHolderAttached(RecyclerView.ViewHolder holder) {
        // The field is read on each event, so a listener set or cleared later takes effect at
        // once; while it is null, events are dropped.
        if (ObjectUtils.isNotEmpty(owner.viewHolderListener)) {
            owner.viewHolderListener.onViewHolderBind(holder);
        }
    }

    @Override
    public void onHolderDetached(RecyclerView.ViewHolder holder) {
        if (ObjectUtils.isNotEmpty(owner.viewHolderListener)) {
            owner.viewHolderListener.onViewHolderRecycle(holder);
        }
    }

    @Override
    public void onPrepared() {
        if (ObjectUtils.isNotEmpty(owner.viewHolderListener)) {
            owner.viewHolderListener.onPrepared();
        }
    }

    @Override
    public void onHolderMoved(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        if (ObjectUtils.isNotEmpty(owner.viewHolderListener)) {
            owner.viewHolderListener.onViewHolderEvent(holder, fromPosition, toPosition);
        }
    }
}
