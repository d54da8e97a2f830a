/*
 * Forwards a click to the holder's item listener as onLikeClick, passing the holder itself and its
 * content; does nothing without a listener.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import core.util.base.ObjectUtils;

class ItemTertiaryClickListener implements View.OnClickListener {
    private final ShortVideoHolder item;

    ItemTertiaryClickListener(ShortVideoHolder item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(item.itemListener)) {
            item.itemListener.onLikeClick(item, item.content);
        }
    }
}
