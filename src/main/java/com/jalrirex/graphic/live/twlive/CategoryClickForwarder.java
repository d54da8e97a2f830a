package com.jalrirex.graphic.live.twlive;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * Sends grid clicks to the adapter's videoListener, read at click time. Nothing happens when it is
 * unset.
 */
class CategoryClickForwarder implements CategoryGridViewHolder.OnCategoryClickListener {
    final MainLiveAdapter owner;

    CategoryClickForwarder(MainLiveAdapter adapter){
        this.owner = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        if(ObjectUtils.isNotEmpty(owner.videoListener)){
            owner.videoListener.onItemClick(view, position);
        }
    }
}
