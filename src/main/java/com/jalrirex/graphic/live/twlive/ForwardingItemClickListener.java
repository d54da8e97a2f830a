/*
 * Passes horizontal-row clicks on to the adapter's listener, read at each click so that a listener
 * set later still receives them; while it is unset, clicks are ignored.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;

import core.util.base.ObjectUtils;

class ForwardingItemClickListener implements HorizontalCategoryViewHolder.OnItemClickListener{
    final HorizontalCategoryAdapter owner;

    ForwardingItemClickListener(HorizontalCategoryAdapter adapter){
        this.owner = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ObjectUtils.isNotEmpty(owner.listener)){
            owner.listener.onItemClick(view, position);
        }
    }
}
