/*
 * Passes every click on the view it is attached to straight through to the holder's
 * viewClickListener, unless that listener is null or empty.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;
import core.util.base.ObjectUtils;

class ViewClickForwarder implements View.OnClickListener {
    final ContentViewHolder holder;

    ViewClickForwarder(ContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(holder.viewClickListener)) {
            holder.viewClickListener.onClick(v);
        }
    }
}
