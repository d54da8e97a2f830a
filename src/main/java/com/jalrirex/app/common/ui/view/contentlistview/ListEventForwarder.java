/*
 * Relays player callbacks from a VideoViewHolder to the adapter's viewHolderListener under that
 * listener's own method names; it does nothing while the listener is null.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

/**
 * Description: 视频回调转发器
 */
class ListEventForwarder implements VideoViewHolder.PlayerListener {


    final ContentListAdapter2 binder;

    ListEventForwarder(ContentListAdapter2 binder) {
        this.binder = binder;
    }


    /**
     * The listener field is read on each call, so it may be set after this forwarder is made.
     */
    @Override
    public void onPause(RecyclerView.ViewHolder holder) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderBind(holder);
        }
    }

    @Override
    public void onProgressSave(RecyclerView.ViewHolder holder) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderRecycle(holder);
        }
    }

    @Override
    public void onPrepared() {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onPrepared();
        }
    }

    /**
     * The screen-change callback carries playback position and duration, which go on unchanged as
     * a viewHolderListener event.
     */
    @Override
    public void onScreenChange(RecyclerView.ViewHolder holder, int curPosition, int duration) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderEvent(holder,curPosition,duration);
        }

    }
}
