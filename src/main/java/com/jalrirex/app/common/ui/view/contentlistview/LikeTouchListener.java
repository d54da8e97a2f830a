/*
 * Passes every touch on a card's like area to the holder's item action listener, together with the
 * bubble view and the item captured when bind created this listener.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import core.util.base.ObjectUtils;

class LikeTouchListener implements View.OnTouchListener {

    final ContentViewHolder holder;

    final ContentStruct struct;

    LikeTouchListener(ContentViewHolder holder, ContentStruct struct) {
        this.holder = holder;
        this.struct = struct;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ObjectUtils.isNotEmpty(holder.itemActionListener)) {
            holder.itemActionListener.onLikeTouch(holder, v, event, holder.bubbleView, struct);
        }
        // Returning false leaves the event unconsumed, so the like layout's click listener still
        // receives its clicks.
        return false;
    }
}
