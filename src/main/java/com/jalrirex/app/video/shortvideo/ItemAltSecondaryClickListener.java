/*
 * Forwards a click to the holder's item listener as onShareClick with only the holder's content;
 * does nothing while no listener is set.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import core.util.base.ObjectUtils;

class ItemAltSecondaryClickListener implements View.OnClickListener {
    private final ShortVideoHolder item;

    ItemAltSecondaryClickListener(ShortVideoHolder item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(item.itemListener)) {
            item.itemListener.onShareClick(item.content);
        }
    }
}
