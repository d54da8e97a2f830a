/*
 * Snaps a RecyclerView so the settled item lines up with the start or end edge rather than the
 * centre. findSnapView picks the item to align, calculateDistanceToFinalSnap turns it into a
 * scroll offset, and createSnapScroller supplies the scroller that runs the snap. With
 * Gravity.CENTER, both lookups fall back to LinearSnapHelper. Binding must go through
 * attachToRecyclerView, which also registers the scroll listener that feeds handleScrollState. The
 * orientation helpers are cached per layout manager.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snap helper that lines the snapped item up with the start (or end) edge of the list instead
 * of its centre. Gravity.CENTER keeps the plain centre snapping.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    /** Milliseconds per inch of the snap scroll. */
    float speed = 100f;
    /**
     * The attached list; createSnapScroller also reads it for a context. It is null while
     * detached.
     */
    RecyclerView recyclerView;
    private final int gravity;
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;
    /**
     * True from SETTLING until IDLE; other states leave it unchanged.
     */
    private boolean snapping;
    /**
     * Created once and final, so the same instance can be removed from the old list when the
     * helper is attached again.
     */
    private final RecyclerScrollListener scrollListener = new RecyclerScrollListener(this);

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Removing the listener from any previous list first means a list that was swapped out
        // stops updating the snapping flag.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        // SnapHelper throws IllegalStateException here if the new list already has an
        // OnFlingListener.
        super.attachToRecyclerView(recyclerView);
    }

    /** Remembers whether a snap scroll is running (settling) or has ended (idle). */
    static void handleScrollState(GravitySnapHelper helper, int newState) {
        // DRAGGING is ignored, so the flag keeps its previous value while a finger moves the list.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            helper.snapping = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            helper.snapping = false;
        }
    }

    @Nullable
    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // A layout manager without scroll vectors cannot drive a smooth scroller, and a detached
        // helper has no context, so no snap scroller is created in either case.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || recyclerView == null) {
            return null;
        }
        return new SnapScroller(this, recyclerView.getContext());
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Centre gravity keeps LinearSnapHelper's distances unchanged.
        if (gravity == Gravity.CENTER) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = horizontal(layoutManager);
            // Start gravity scrolls by the gap between the item's start and the padded start edge.
            // An item starting at 40 px with 16 px padding gives 24, a forward scroll. End gravity
            // does the same with the end edges.
            out[0] = isStart() ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                    : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        // This is checked separately from the horizontal case, so each axis gets its own offset
        // and an axis that cannot scroll stays 0.
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = vertical(layoutManager);
            out[1] = isStart() ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                    : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Layout managers other than LinearLayoutManager cannot report visible positions here, so
        // they get centre snapping too.
        if (gravity == Gravity.CENTER || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = lm.canScrollHorizontally() ? horizontal(lm) : vertical(lm);
        if (isStart()) {
            int first = lm.findFirstVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) return null;
            // At the end of the list, with the last item fully visible, no snap view is chosen and
            // the list stays where it stopped.
            if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) return null;
            View view = lm.findViewByPosition(first);
            if (view == null) return null;
            // Snap to this item while at least half of it shows, otherwise to the next one.
            if (helper.getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2
                    && helper.getDecoratedEnd(view) > 0) {
                return view;
            }
            // Example: for a 300 px item whose end sits at 100 px, only a third shows, so the next
            // item becomes the target.
            return lm.findViewByPosition(first + 1);
        } else {
            int last = lm.findLastVisibleItemPosition();
            if (last == RecyclerView.NO_POSITION) return null;
            // This mirrors the start case: when the first item is fully visible the list is at its
            // start and no snap view is chosen.
            if (lm.findFirstCompletelyVisibleItemPosition() == 0) return null;
            View view = lm.findViewByPosition(last);
            if (view == null) return null;
            // The last item is kept while at least half of it lies inside the space. With 600 px
            // of space, a 300 px item starting at 420 shows 180 ≥ 150 and is kept; one starting at
            // 480 shows 120, so the previous item is used.
            if (helper.getTotalSpace() - helper.getDecoratedStart(view) >= helper.getDecoratedMeasurement(view) / 2) {
                return view;
            }
            return lm.findViewByPosition(last - 1);
        }
    }

    private boolean isStart() {
        // START, LEFT and TOP are distinct constants, all treated as start. Every other gravity
        // except CENTER aligns to the end.
        return gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    private OrientationHelper horizontal(RecyclerView.LayoutManager lm) {
        // The helper is rebuilt when the layout manager changes, since an OrientationHelper is
        // bound to one layout manager.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != lm) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(lm);
        }
        return horizontalHelper;
    }

    private OrientationHelper vertical(RecyclerView.LayoutManager lm) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != lm) {
            verticalHelper = OrientationHelper.createVerticalHelper(lm);
        }
        return verticalHelper;
    }
}
