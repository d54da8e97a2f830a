/*
 * Passes each horizontal scroll position to one optional listener, after the base class has
 * handled the change. The vertical values are not passed on.
 */
package com.jalrirex.app.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its horizontal scroll position to a listener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangedListener scrollListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A listener set later replaces the earlier one; with none set, scrolling only runs the
        // base behaviour.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollX);
    }
}
