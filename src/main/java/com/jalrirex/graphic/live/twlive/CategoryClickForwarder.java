package com.jalrirex.graphic.live.twlive;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * Sends grid clicks to the adapter's categoryListener, read at click time. Nothing happens when it is
 * unset.
 */
class CategoryClickForwarder implements CategoryGridViewHolder.OnCategoryClickListener {
    final MainLiveAdapter owner;

    CategoryClickForwarder(MainLiveAdapter adapter){
        this.owner = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        if(ObjectUtils.isNotEmpty(owner.categoryListener)){
            owner.categoryListener.onItemClick(view, position);
        }
    }
}
