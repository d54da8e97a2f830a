/*
 * Keeps a current index, an adapter and a pixel offset, and lays out visibleItems child rows
 * centred on the current index. Touches are intercepted and handed to WheelScroller. doScroll
 * turns each whole row of offset into a setCurrentItem call and keeps the remainder for drawing.
 * setCurrentItem tells the index listeners and rebuilds the rows through the recycler and the
 * adapter, and dispatchDraw shifts the rows by the offset and draws two lines around the middle
 * row.
 */
package com.jalrirex.app.user.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems rows of its adapter with the current item in the
 * middle row. Dragging moves the rows (WheelScroller drives the drag, fling and snap); each whole
 * row passed changes the current item. Serves the area picker and the date picker.
 */
public class WheelView extends LinearLayout {

    /**
     * Index of the item in the middle row; setCurrentItem keeps it inside the adapter's range.
     */
    int currentItem = 0;
    /**
     * Number of rows built; the middle row is visibleItems / 2, so an odd count centres it.
     */
    int visibleItems = 5;
    /**
     * Cached row height in pixels; 0 means it is not measured yet (see getItemHeight).
     */
    int itemHeight = 0;
    boolean isCyclic = false;
    /** When false, a drag stops a little under two rows past the current one. */
    boolean freeScroll = false;
    boolean isScrollingPerformed;
    /**
     * Pixels by which the rows are drawn shifted down from their resting place: what is left of a
     * drag after whole rows have become index changes.
     */
    int scrollingOffset;
    WheelScroller scroller;

    private AbstractWheelTextAdapter viewAdapter;
    /**
     * Adapter index shown in the top row at the last rebuild.
     */
    private int firstItem;
    private final ViewRecycler recycler = new ViewRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    /**
     * Registered with the adapter in setViewAdapter and unregistered when that adapter is
     * replaced.
     */
    private final WheelDataObserver dataObserver = new WheelDataObserver(this);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#E64A46"));
        linePaint.setStrokeWidth(2);
        scroller = new WheelScroller(getContext(), new WheelScrollListener(this));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Rebuilds at once so that the middle row follows the new half.
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        // The old adapter loses the observer, so its later changes no longer reach this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // An index kept from the old adapter is reset when the new one is shorter; item 8 with a
        // 5-item adapter becomes 0.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = 0;
        }
        // Clears the caches because the recycled views were made by the old adapter.
        invalidateWheel(true);
    }

    public void setAdapter(AbstractWheelTextAdapter adapter) {
        setViewAdapter(adapter);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        // No cache clearing: only the choice of indexes that fill the rows changes.
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentText() {
        // An empty wheel returns an empty string instead of asking the adapter for item 0.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return "";
        }
        CharSequence text = viewAdapter.getItemText(currentItem);
        return text == null ? "" : text.toString();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Out-of-range indexes are ignored on a plain wheel; a cyclic one wraps them, so with 12
        // items -1 becomes 11 and 13 becomes 1.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        // The same index gives neither a notification nor a rebuild.
        if (index == currentItem) {
            return;
        }
        // An animated move hands the pixel distance to the scroller and leaves currentItem
        // unchanged here; from 2 to 5 with 40px rows that is 120px. Without a known height the
        // wheel jumps instead.
        if (animated && getItemHeight() > 0) {
            scroller.startScroll((index - currentItem) * getItemHeight(), 0);
            return;
        }
        // A jump drops any part-row offset before the rebuild, so the new item sits exactly in the
        // middle.
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, currentItem);
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    void notifyScrollingListenersAboutStart() {
        // Index listeners hear onChangingStarted before the scroll listeners hear
        // onScrollingStarted.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChangingStarted(this);
        }
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /** Rebuilds the rows; with clearCaches the recycled item views are dropped too. */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycler.clearViews();
            removeAllViews();
            // Forgets the row height too, since new views may measure differently.
            itemHeight = 0;
            scrollingOffset = 0;
        }
        rebuildItems();
    }

    int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // Measures the first child once it has been laid out, and caches that height.
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && first.getHeight() > 0) {
            itemHeight = first.getHeight();
            return itemHeight;
        }
        // Before layout the height is estimated and not cached; 250px over 5 rows gives 50.
        return getHeight() > 0 && visibleItems > 0 ? getHeight() / visibleItems : 0;
    }

    /** Moves the rows by delta pixels; each whole row passed changes the current item. */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        // With no height yet the offset is kept and only redrawn, and it is not turned into index
        // changes.
        if (height <= 0 || viewAdapter == null) {
            invalidate();
            return;
        }
        // Counts the whole rows passed; a positive offset moves toward earlier items. With a
        // height of 40, current item 5 and an offset of 90, count is 2, the new position is 3 and
        // 10px are left over.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        if (isCyclic && itemCount > 0) {
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            // Past the last item count is negative, so currentItem - count lands on the last item.
            count = currentItem - itemCount + 1;
            pos = Math.max(itemCount - 1, 0);
        }
        // Saved because setCurrentItem resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
            // Only the moves made here call the one-argument onChanged, so direct setCurrentItem
            // calls do not reach those listeners.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this);
            }
        }
        scrollingOffset = offset - count * height;
        invalidate();
    }

    private void rebuildItems() {
        if (viewAdapter == null) {
            removeAllViews();
            return;
        }
        int half = visibleItems / 2;
        // With 5 rows and current item 0, first is -2: the top two rows are empty on a plain
        // wheel, or show items 10 and 11 on a cyclic 12-item wheel.
        int first = currentItem - half;
        // every row is handed back to the recycler, then the visible range is built again
        firstItem = recycler.recycleItems(this, firstItem, new ItemClickListener(0, 0));
        removeAllViews();
        int count = viewAdapter.getItemsCount();
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            if (isCyclic && count > 0) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            }
            View view = null;
            if (index >= 0 && index < count) {
                // Whatever the recycler hands back is offered to the adapter as the view to
                // refill.
                view = viewAdapter.getItem(index, recycler.getRecycledView(), this);
            }
            if (view == null) {
                // an empty row keeps the current item in the middle at the ends of the list
                TextView empty = new TextView(getContext());
                // An empty row is styled like a plain text row, with index -1 standing for no
                // item.
                viewAdapter.configureTextView(empty, -1, count);
                view = empty;
            }
            // A view that already has a parent cannot be added again, because addView would throw.
            if (view.getParent() == null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        firstItem = first;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Only the rows move with the offset; the lines, drawn after restore, stay in place.
        canvas.translate(0, scrollingOffset);
        super.dispatchDraw(canvas);
        canvas.restore();
        int height = getItemHeight();
        if (height > 0) {
            // Frames the middle row: with 5 rows of 50px the lines are at 100 and 150.
            int top = (visibleItems / 2) * height;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch once an adapter is set keeps the child rows from consuming drags.
        return isEnabled() && viewAdapter != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // A disabled wheel, or one without an adapter, still consumes the touch so that it is
            // not passed on.
            return true;
        }
        return scroller.onTouchEvent(event);
    }
}
