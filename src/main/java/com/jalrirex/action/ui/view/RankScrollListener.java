/*
 * Scroll listener for RankListView that reacts when the list comes to rest at its top.
 */
package com.jalrirex.action.ui.view;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;

class RankScrollListener extends RecyclerView.OnScrollListener {
    final RankListView owner;

    RankScrollListener(RankListView view) {
        this.owner = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. First completely visible position 0 means the
        // first row is fully shown.
        if(newState == 0 && this.owner.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            ObjectUtils.isNotEmpty(this.owner.appBar);
        }

    }
}
