/*
 * Handles a tap on one category tag, with the tag's index captured at creation. With a listener
 * set, it reports the tap and then scrolls the tag toward the centre; without one, it does
 * nothing.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;

import core.util.base.ObjectUtils;

class HorizontalItemClickListener implements View.OnClickListener {
    final HorizontalCategoryViewHolder holder;
    final int position;

    HorizontalItemClickListener(HorizontalCategoryViewHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(holder.listener)){
            holder.listener.onItemClick(view, position);
            holder.scrollToSelected(position);
        }
    }
}
