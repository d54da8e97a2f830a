/*
 * Opens the bound item's content page when a row is tapped, taking the context from the holder's
 * adapter and the content and title from the holder.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.view.View;

import com.jalrirex.app.common.util.JumpUtils;

class ItemClickListener implements View.OnClickListener {

    final StaggeredAdapter.VideoViewHolder holder;

    ItemClickListener(StaggeredAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JumpUtils.openContent(holder.adapter.context, holder.content, "", holder.content.getTitle());
    }
}
