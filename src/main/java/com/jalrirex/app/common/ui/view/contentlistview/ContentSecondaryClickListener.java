/*
 * Click listener tied to one ContentViewHolder and its ContentStruct. A click calls onCommentClick
 * on the holder's action listener with that content, and is ignored while no listener is set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import core.util.base.ObjectUtils;

class ContentSecondaryClickListener implements View.OnClickListener {
    final ContentViewHolder holder;
    final ContentStruct content;

    ContentSecondaryClickListener(ContentViewHolder holder, ContentStruct content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(holder.itemActionListener)) {
            holder.itemActionListener.onCommentClick(content);
        }
    }
}
