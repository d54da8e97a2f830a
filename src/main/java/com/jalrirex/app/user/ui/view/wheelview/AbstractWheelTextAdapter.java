/*
 * Supplies the row views of a WheelView from a subclass's item count and texts. WheelView asks
 * getItem for each visible row and passes itself as the parent. getView reads the wheel's current
 * item, reuses or builds a view, fills and sizes its text, and records the text view. Registered
 * observers hear of data changes only when notifyDataChangedEvent is called.
 */
package com.jalrirex.app.user.ui.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters: subclasses give the item count and texts; this builds a TextView
 * (or inflates the given item layout) per item. With the sizes given to the six-argument
 * constructor, the current item is drawn large and the others small; the built text views are
 * kept in getItemViews() so a caller can resize them.
 */
public abstract class AbstractWheelTextAdapter implements CountProvider {

    /** Item resource meaning "build a plain TextView". */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * TEXT_VIEW_ITEM_RESOURCE builds a plain TextView, 0 gives no view, and any other value is a
     * layout to inflate.
     */
    protected int itemResourceId;
    /**
     * 0 means the item view is itself the TextView; any other value is the id of the TextView
     * inside the item layout.
     */
    protected int itemTextResourceId;

    /**
     * Refreshed from the wheel on each getView call; the row whose index equals it gets
     * selectedTextSize.
     */
    private int currentIndex;
    /**
     * Sizes are in pixels; when both are 0, inflated items keep their own size and plain TextViews
     * use 18sp.
     */
    private int selectedTextSize;
    private int normalTextSize;
    /**
     * Each distinct text view this adapter has filled, in first-fill order; nothing in this class
     * removes entries, so it also holds views the wheel no longer shows.
     */
    private final ArrayList<View> itemViews = new ArrayList<View>();
    /**
     * Created on the first registration, so it stays null for an adapter that nobody observes.
     */
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        // Plain TextView rows with no sizes, so configureTextView falls back to 18sp.
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0, 0, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                       int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    protected abstract CharSequence getItemText(int index);

    public void setTextViewResourceId(int textViewResourceId) {
        this.itemTextResourceId = textViewResourceId;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /** Index of the item whose text equals the given one, or 0. */
    public int indexOf(String text) {
        // Linear search that calls getItemText for each item; the first match wins, and a text
        // that is absent (or a null argument) gives 0, the same as a match on the first item.
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence t = getItemText(i);
            if (t != null && t.toString().equals(text)) {
                return i;
            }
        }
        return 0;
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        return getView(index, cachedView, parent);
    }

    public View getView(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes give no view, and WheelView then puts an empty row in that place.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // rows are sized by the item the wheel now stands on, not the one it was built on
        currentIndex = ((WheelView) parent).getCurrentItem();
        // A recycled view is refilled as it is; a fresh view is built from itemResourceId only
        // when there is none.
        if (cachedView == null) {
            cachedView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(cachedView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            // Plain TextViews get their full styling every time; inflated layouts keep their own
            // look and only have their size changed, and only when sizes were given.
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView, index, getItemsCount());
            } else if (selectedTextSize > 0 || normalTextSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == currentIndex ? selectedTextSize : normalTextSize);
            }
            // contains stops a reused view from being listed twice; a view refilled for three
            // indexes is still one entry.
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }
        }
        return cachedView;
    }

    protected void configureTextView(TextView view, int index, int count) {
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
        // 8dp above and below, converted to pixels; a density of 2 gives 16px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        if (selectedTextSize > 0 || normalTextSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == currentIndex ? selectedTextSize : normalTextSize);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    protected View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        // 0 yields null, so getView returns no view and the wheel shows an empty row instead.
        if (resource == 0) {
            return null;
        }
        return inflater.inflate(resource, parent, false);
    }

    protected TextView getTextView(View view, int textResource) {
        if (view == null) {
            return null;
        }
        // With no text id the item must itself be a TextView; an inflated layout that is not a
        // TextView and has id 0 gets no text.
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != 0) {
            // The view that is found is cast, so the id has to name a TextView in the item layout.
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    public void notifyDataChangedEvent() {
        if (observers != null) {
            // Observers are called in the order they registered.
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
