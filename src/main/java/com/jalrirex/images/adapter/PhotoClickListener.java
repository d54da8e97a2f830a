/*
 * Forwards a tap on one pager image to the adapter's item listener, along with the page position
 * fixed when the view was built.
 */
package com.jalrirex.images.adapter;

import com.jalrirex.app.common.ui.view.zoom.PhotoViewAttacher;

/**
 * 图集查看器点击监听
 */
class PhotoClickListener implements PhotoViewAttacher.OnTapImageViewListener {

    final PhotoPagerAdapter adapter;
    /**
     * Position captured when the page view was created.
     */
    final int pos;

    PhotoClickListener(PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        pos = position;
    }

    @Override
    public void onClick() {
        // The listener is read at tap time, so one set after the page was built still receives the
        // tap; if none is set, the tap does nothing.
        if (adapter.listener != null)
            adapter.listener.onItemClick(pos);
    }
}
