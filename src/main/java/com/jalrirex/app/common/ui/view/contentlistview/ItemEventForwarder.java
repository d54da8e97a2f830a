/*
 * Relays video callbacks from a ContentViewHolder to the adapter's viewHolderListener, each under
 * a different method name of that listener. Each callback is dropped while the listener is null.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import core.util.base.ObjectUtils;

/**
 * Description: 视频回调转发器
 *
 */
class ItemEventForwarder implements ContentViewHolder.OnVideoStatusListener {

    final ContentListAdapter2 binder;

    ItemEventForwarder(ContentListAdapter2 binder) {
        this.binder=binder;
    }


    /**
     * The listener field is read on every callback, so a listener set or cleared after this
     * forwarder is made takes effect at once.
     */
    @Override
    public void onVideoStart(ContentViewHolder holder) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderRecycle(holder);
        }
    }

    @Override
    public void onVideoEnd(ContentViewHolder holder) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderBind(holder);
        }
    }

    @Override
    public void onPrepared() {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onPrepared();
        }
    }

    /**
     * Playback position and duration are passed on unchanged.
     */
    @Override
    public void onVideoProgress(ContentViewHolder holder, int curPosition, int duration) {
        if(ObjectUtils.isNotEmpty(binder.viewHolderListener)){
            binder.viewHolderListener.onViewHolderEvent(holder,curPosition,duration);
        }
    }
}
