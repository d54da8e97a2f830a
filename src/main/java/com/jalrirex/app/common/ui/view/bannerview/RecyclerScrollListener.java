/*
 * Scroll listener that runs the base handling, then passes every scroll-state change of the
 * RecyclerView to GravitySnapHelper.handleScrollState for the helper that owns it.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final GravitySnapHelper owner;

    RecyclerScrollListener(GravitySnapHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        GravitySnapHelper.handleScrollState(this.owner,newState);
    }
}
