package com.jalrirex.graphic.live.twlive;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * Sends video cell clicks to the adapter's videoListener, read at click time, with the position
 * captured at bind.
 */
class StaggeredItemClickListener implements View.OnClickListener{
    final MainLiveAdapter owner;
    final int position;
    StaggeredItemClickListener(MainLiveAdapter adapter, int position){
        this.owner = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(owner.videoListener)){
            owner.videoListener.onItemClick(view, position);
        }
    }
}
