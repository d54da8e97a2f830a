/*
 * Relays a content item's view click to the adapter's item listener, together with the adapter
 * position fixed when this forwarder was made; the listener is read at click time, so one set
 * later is still used.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import core.util.base.ObjectUtils;

class BubbleClickForwarder implements ContentViewHolder.OnViewClickListener {
    final int position;
    final ContentListAdapter2 binder;

    BubbleClickForwarder(ContentListAdapter2 binder, int position) {
        this.binder=binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The click is dropped while binder.listener is null.
        if(ObjectUtils.isNotEmpty(binder.listener)){
            binder.listener.onItemClick(view,position);
        }
    }
}
