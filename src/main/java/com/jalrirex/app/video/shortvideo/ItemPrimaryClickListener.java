/*
 * Forwards a click to the holder's item listener as onCommentClick with only the holder's content;
 * does nothing while no listener is set.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import core.util.base.ObjectUtils;

class ItemPrimaryClickListener implements View.OnClickListener {
    private final ShortVideoHolder item;

    ItemPrimaryClickListener(ShortVideoHolder item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(item.itemListener)) {
            item.itemListener.onCommentClick(item.content);
        }
    }
}
