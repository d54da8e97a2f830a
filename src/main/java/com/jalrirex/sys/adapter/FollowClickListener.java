/*
 * Forwards a click on the follow icon to the holder's ContentClickListener, passing the bound
 * content item. The listener is read at click time, and nothing happens while the holder has none.
 */
package com.jalrirex.sys.adapter;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import core.util.base.ObjectUtils;

class FollowClickListener implements View.OnClickListener {
    final OfficialAccountViewHolder holder;
    final ContentStruct struct;

    FollowClickListener(OfficialAccountViewHolder holder, ContentStruct c) {
        this.holder = holder;
        this.struct = c;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(holder.listener)) {
            holder.listener.onFollow(struct);
        }
    }
}
