/*
 * Smooth scroller used by GravitySnapHelper. Its speed is the helper's speed divided by the screen
 * density in dpi. Once the target view is found, it aims the scroll at the helper's snap distance.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

class SnapScroller extends LinearSmoothScroller {
    final GravitySnapHelper owner;

    SnapScroller(GravitySnapHelper owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return owner.speed / displayMetrics.densityDpi;
    }

    @Override
    protected void onTargetFound(final View targetView, final RecyclerView.State state, final Action action) {

        // Without a RecyclerView or a layout manager there is nothing to measure, so the default
        // action is left as it is.
        if (owner.recyclerView == null || owner.recyclerView.getLayoutManager() == null)
            return;

        final int[] snapDistances = owner.calculateDistanceToFinalSnap(owner.recyclerView.getLayoutManager(), targetView);
        final int dx = snapDistances[0];
        final int dy = snapDistances[1];
        // Deceleration time is based on the larger of the two distances. When both distances are
        // zero the time is zero and the action is not updated.
        final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));

        if (time > 0)
            action.update(dx, dy, time, mDecelerateInterpolator);
    }
}
