/*
 * Relays playback callbacks from a VideoViewHolder2 to the adapter's viewHolderListener. Start and
 * end of playback go to the bind and recycle methods, preparation goes to onPrepared, and progress
 * with position and duration goes to onViewHolderEvent. Each callback is dropped while the
 * listener is null.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

class PagerEventForwarder implements VideoViewHolder2.VideoCallback{
    final ContentListAdapter2 binder;

    PagerEventForwarder(ContentListAdapter2 binder) {
        this.binder = binder;
    }


    @Override
    public void onPlayStart(RecyclerView.ViewHolder holder) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderBind(holder);
        }
    }

    @Override
    public void onPlayEnd(RecyclerView.ViewHolder holder) {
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

    @Override
    public void onProgress(RecyclerView.ViewHolder holder, int curPosition, int duration) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderEvent(holder,curPosition,duration);
        }
    }
}
