/*
 * Click listener bound to one ContentViewHolder and its ContentStruct. A click passes that content
 * to the holder's action listener via onLikeClick, or does nothing when no listener is set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import core.util.base.ObjectUtils;

class ContentPrimaryClickListener implements View.OnClickListener {
    final ContentViewHolder holder;
    final ContentStruct content;

    ContentPrimaryClickListener(ContentViewHolder holder, ContentStruct content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(holder.itemActionListener)) {
            holder.itemActionListener.onLikeClick(content);
        }
    }
}
