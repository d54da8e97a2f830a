package com.jalrirex.app.user.ui.view.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * View recycler
 */
public class ViewRecycler {
    // Cached views
    private List<View> recycledViews;

    // Wheel view
    private WheelView wheelView;

    /**
     * Constructor
     * @param wheelView the wheel view
     */
    public ViewRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Recycles items from specified layout.
     * There are saved only items not included to specified range.
     * All the cached items are removed from original layout.
     *
     * @param layout       the source layout
     * @param firstItemPos the number of first item in layout before recycling
     * @param checker      the checker of bounds
     * @return the new number of first item
     */
    public int recycleItems(LinearLayout layout, int firstItemPos, ItemClickListener checker) {
        // index is the adapter position of child i. i only advances when a child is kept, because
        // removeViewAt shifts the later children down into slot i.
        int index = firstItemPos;
        for (int i = 0; i < layout.getChildCount();) {
            // Children whose position is outside the range the checker accepts are cached and
            // removed from the layout.
            if (!checker.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // firstItemPos moves only while children are removed from the front. The result is
                // the position of the first kept child, or the old value plus the child count if
                // every child was removed.
                if (i == 0) { // first item
                    firstItemPos++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItemPos;
    }

    /**
     * Gets item view
     * @return the item view or null
     */
    public View getRecycledView() {
        // Hands out the oldest cached view and drops it from the cache. Returns null when nothing
        // is cached.
        return takeFirst(recycledViews);
    }

    /**
     * Clears all views
     */
    public void clearViews() {
        // The cache list is only created once the first view is recycled.
        if (null != recycledViews)
            recycledViews.clear();
    }

    /**
     * Adds view to specified cache. Creates a cache list if it is null.
     * @param view the view to be cached
     * @param cache the cache list
     * @return the cache list
     */
    private List<View> addToList(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    /**
     * Adds view to one of caches
     * @param view the view to be cached
     * @param position the position of view in adapter
     */
    private void recycleView(View view, int position) {
        int count = wheelView.getViewAdapter().getItemsCount();
        if (wheelView.isCyclic()) {
            // Cyclic wheels wrap negative positions back into range by adding the item count.
            while (position < 0) {
                position += count;
            }
            recycledViews = addToList(view, recycledViews);
        } else {
            // On a non-cyclic wheel, views for positions outside 0..count-1 are discarded instead
            // of cached.
            if ((position < 0 || position >= count)) {
                return;
            }
            recycledViews = addToList(view, recycledViews);
        }
    }

    /**
     * Gets first view from specified cache.
     * @param cache the cache
     * @return the first view or null
     */
    private View takeFirst(List<View> cache) {
        if (cache != null && cache.size() > 0) {
            final View view = cache.get(0);
            cache.remove(0);
            return view;
        }
        return null;
    }
}
