/*
 * Relays status changes of the multi-live big video view to the holder's holderListener: start and
 * stop become attach and detach of the holder, prepared passes through, and progress becomes a
 * move event. Each callback does nothing when no listener is set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.common.ui.view.multi.MultiLiveBigVideoView;

import core.util.base.ObjectUtils;

class VideoListener implements MultiLiveBigVideoView.OnVideoStatusChangeListener {
    final MultiLiveGatherHolder holder;

    VideoListener(MultiLiveGatherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart(MultiLiveBigVideoView view) {
        if (ObjectUtils.isNotEmpty(holder.holderListener)) {
            holder.holderListener.onHolderAttached(holder);
        }
    }

    @Override
    public void onStop(MultiLiveBigVideoView view) {
        if (ObjectUtils.isNotEmpty(holder.holderListener)) {
            holder.holderListener.onHolderDetached(holder);
        }
    }

    @Override
    public void onPrepared() {
        if (ObjectUtils.isNotEmpty(holder.holderListener)) {
            holder.holderListener.onPrepared();
        }
    }

    @Override
    public void onProgress(MultiLiveBigVideoView bigVideo, int progress, int duration) {
        // Progress and duration go through unchanged, in whatever units the video view reports.
        if (ObjectUtils.isNotEmpty(holder.holderListener)) {
            holder.holderListener.onHolderMoved(holder, progress, duration);
        }
    }
}
