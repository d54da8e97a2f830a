/*
 * A ListView that takes its own OnScrollListener slot at construction and merges the two platform
 * callbacks into one report. onScrollStateChanged only records the state. Each onScroll passes the
 * visible range, together with that last recorded state, to the optional scroll listener. A second
 * optional listener is called once the base class has handled detaching from the window.
 */
package com.jalrirex.app.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports its scrolling (first visible item, visible count, total count, last
 * scroll state) to one listener, and tells another when it leaves the window.
 */
public class ScrollListView extends ListView {

    private OnScrollChangedListener scrollListener;
    private OnDetachedFromWindowListener detachListener;
    /**
     * This starts as idle and only onScrollStateChanged updates it, so an onScroll that arrives
     * before any state change reports idle.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public ScrollListView(Context context) {
        super(context);
        init();
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // super.setOnScrollListener installs this internal listener in the single slot. Another
        // setOnScrollListener call on this view would replace it, which stops both the state
        // tracking and the reports.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(firstVisibleItem, visibleItemCount, totalItemCount, scrollState);
                }
            }
        });
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setOnDetachedFromWindowListener(OnDetachedFromWindowListener listener) {
        this.detachListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (detachListener != null) {
            detachListener.onDetachedFromWindow();
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState);
    }

    public interface OnDetachedFromWindowListener {
        void onDetachedFromWindow();
    }
}
