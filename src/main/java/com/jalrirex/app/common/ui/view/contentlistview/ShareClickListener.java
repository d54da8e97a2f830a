/*
 * Forwards a click on a card's share image to the holder's item action listener. It passes the
 * ContentStruct captured when bind created this listener and sends nothing while no listener is
 * set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import core.util.base.ObjectUtils;

class ShareClickListener implements View.OnClickListener {

    final ContentViewHolder holder;

    final ContentStruct struct;

    ShareClickListener(ContentViewHolder holder, ContentStruct struct) {
        this.holder = holder;
        this.struct = struct;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(holder.itemActionListener)) {
            holder.itemActionListener.onShareClick(struct);
        }
    }
}
