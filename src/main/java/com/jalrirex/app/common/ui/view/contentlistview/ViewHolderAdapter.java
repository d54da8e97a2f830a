/*
 * Passes video holder events from ContentListAdapter2 to the owning ContentListView's video
 * listener, renaming them on the way. A bind becomes onVideoStart, a recycle becomes onVideoEnd,
 * and an event with angle and orientation becomes onVideoProgress. Each call is skipped while
 * ObjectUtils.isNotEmpty rejects that listener, which is read again every time.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

class ViewHolderAdapter implements ContentListAdapter2.ViewHolderListener {
    final ContentListView listView;

    ViewHolderAdapter(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onViewHolderBind(RecyclerView.ViewHolder holder) {
        if (ObjectUtils.isNotEmpty(listView.videoListener))
            listView.videoListener.onVideoStart(holder);
    }

    @Override
    public void onViewHolderRecycle(RecyclerView.ViewHolder holder) {
        if (ObjectUtils.isNotEmpty(listView.videoListener))
            listView.videoListener.onVideoEnd(holder);
    }

    /**
     * Prepared notices pass through under the same name.
     */
    @Override
    public void onPrepared() {
        if (ObjectUtils.isNotEmpty(listView.videoListener))
            listView.videoListener.onPrepared();
    }

    @Override
    public void onViewHolderEvent(RecyclerView.ViewHolder holder, int angle, int orientation) {
        if (ObjectUtils.isNotEmpty(listView.videoListener))
            listView.videoListener.onVideoProgress(holder, angle, orientation);
    }
}
