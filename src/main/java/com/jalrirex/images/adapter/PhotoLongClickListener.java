/*
 * Forwards a long press on one pager image to the adapter's item listener, along with the position
 * captured at build time and the pressed view.
 */
package com.jalrirex.images.adapter;

import android.view.View;

/**
 * 图集查看器长按监听
 */
class PhotoLongClickListener implements View.OnLongClickListener {

    final PhotoPagerAdapter adapter;
    final int position;

    PhotoLongClickListener(PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a listener the long press is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(position,v);
        }
        // Returning false leaves the long press unconsumed, so the view's own click handling is
        // not suppressed.
        return false;
    }
}
