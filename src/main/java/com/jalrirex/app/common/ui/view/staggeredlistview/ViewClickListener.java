/*
 * Opens the bound item's content page when the overlay click view is tapped, using the same call
 * as the row click.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.view.View;

import com.jalrirex.app.common.util.JumpUtils;

class ViewClickListener implements View.OnClickListener {
    final StaggeredAdapter.VideoViewHolder holder;

    ViewClickListener(StaggeredAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JumpUtils.openContent(holder.adapter.context, holder.content, "", holder.content.getTitle());
    }
}
