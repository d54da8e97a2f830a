/*
 * Keeps one float, offset, as the scroll position: item i is centred when offset equals i times
 * interval. Each full layout measures item 0 once to size every slot. layoutItems then discards
 * the current views and rebuilds only the slots near the viewport. Scrolling just moves offset and
 * calls layoutItems again. Subclasses are asked for the interval on each full layout and for
 * per-item styling on every pass.
 */
package com.jalrirex.qrcode.arnews.layoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out in one row (or column) at a fixed interval around a scroll offset, like a
 * pager. Subclasses give the interval and how each item looks at its distance from the centre;
 * with looping on, the row repeats without end.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Size of item 0 along the scroll axis, used for every item, so items of other sizes are laid
     * out as if they matched it.
     */
    protected int decoratedMeasurement;
    protected int decoratedMeasurementInOther;
    protected float interval;

    private final int orientation;
    private final boolean reverseLayout;
    private int maxVisibleItems = Integer.MAX_VALUE;
    /**
     * -1 means no pending jump; a value set here is applied once at the next full layout and then
     * cleared.
     */
    private int initCurrentPosition = -1;
    private boolean loopEnabled;
    private float offset;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    protected abstract float getItemInterval();

    protected abstract void setItemViewProperty(View view, float offset);

    protected float getDistanceRatio() {
        return 1f;
    }

    protected float getViewElevation(View child, float itemOffset) {
        return 0f;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void setInitCurrentPosition(int position) {
        this.initCurrentPosition = position;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // Item 0 is measured and recycled straight away; it only supplies the slot size.
        View probe = recycler.getViewForPosition(0);
        measureChildWithMargins(probe, 0, 0);
        decoratedMeasurement = orientation == HORIZONTAL ? getDecoratedMeasuredWidth(probe) : getDecoratedMeasuredHeight(probe);
        decoratedMeasurementInOther = orientation == HORIZONTAL ? getDecoratedMeasuredHeight(probe) : getDecoratedMeasuredWidth(probe);
        recycler.recycleView(probe);
        interval = getItemInterval();
        if (initCurrentPosition >= 0) {
            // For example, position 3 with interval 600 sets offset to 1800, centring item 3.
            offset = initCurrentPosition * interval;
            initCurrentPosition = -1;
        }
        if (!loopEnabled) {
            // Without looping, offset stays between 0 and (count - 1) times interval, so a
            // shrinking list cannot leave the view past its last item.
            offset = Math.max(0, Math.min(offset, (state.getItemCount() - 1) * interval));
        }
        layoutItems(recycler, state);
    }

    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        // A non-positive interval from the subclass leaves the view empty instead of dividing by
        // it.
        if (count == 0 || interval <= 0) {
            return;
        }
        int space = orientation == HORIZONTAL ? getWidth() : getHeight();
        // With width 1080, item size 600, interval 600 and offset 1200, center is 240, first is
        // floor(960/600) - 1 = 0 and last is ceil(2040/600) + 1 = 5. Item 2 then lands at 240,
        // centred; the extra slot on each side keeps edge items in place while scrolling.
        int center = (space - decoratedMeasurement) / 2;
        int first = (int) Math.floor((offset - center) / interval) - 1;
        int last = (int) Math.ceil((offset + space - center) / interval) + 1;
        int shown = 0;
        for (int i = first; i <= last && shown < maxVisibleItems; i++) {
            int position = i;
            if (loopEnabled) {
                // Maps any index into range; for example, i = -1 with 5 items gives 4, so the row
                // wraps both ways.
                position = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float itemOffset = i * interval - offset;
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // A distance ratio above 1 packs items closer on screen; ratio 2 puts the neighbour
            // 300 px away instead of 600. Reverse layout mirrors the side each item falls on.
            int start = (int) (center + (reverseLayout ? -itemOffset : itemOffset) / getDistanceRatio());
            int other = ((orientation == HORIZONTAL ? getHeight() : getWidth()) - decoratedMeasurementInOther) / 2;
            if (orientation == HORIZONTAL) {
                layoutDecoratedWithMargins(view, start, other, start + decoratedMeasurement, other + decoratedMeasurementInOther);
            } else {
                layoutDecoratedWithMargins(view, other, start, other + decoratedMeasurementInOther, start + decoratedMeasurement);
            }
            setItemViewProperty(view, itemOffset);
            view.setElevation(getViewElevation(view, itemOffset));
            shown++;
        }
        // Views not re-added in this pass are recycled; a copied array is walked because recycling
        // removes them from the scrap list.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        float target = offset + delta;
        if (!loopEnabled) {
            float max = (state.getItemCount() - 1) * interval;
            target = Math.max(0, Math.min(target, max));
        }
        // The amount actually moved; offset 2350, max 2400 and delta 100 give 50, which tells
        // RecyclerView the edge was reached.
        int used = (int) (target - offset);
        offset = target;
        layoutItems(recycler, state);
        return used;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }
}
