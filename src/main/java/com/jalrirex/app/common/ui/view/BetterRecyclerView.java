/*
 * A RecyclerView that locks its nearest NoScrollViewPager ancestor while a drag is mainly
 * horizontal and more than two children are attached. Every dispatched event first re-enables the
 * pager. ACTION_MOVE then compares travel from the ACTION_DOWN point and may disable it again, and
 * ACTION_UP re-enables it. The ancestor found is cached in scrollParent and reused on later
 * events.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.ui.widget.NoScrollViewPager;

/**
 * 解决嵌套滑动问题：子view数量大于2且水平滑动时，禁止外层NoScrollViewPager滑动
 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * Touch-down point, set to 0 again on ACTION_UP.
     */
    private float downX;
    private float downY;
    /**
     * Cached NoScrollViewPager ancestor, or the last ancestor reached if the search failed.
     */
    private ViewParent scrollParent;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Walks up at most 20 ancestors. A failed search leaves scrollParent on a non-pager ancestor
     * or null, so the next call starts again from the direct parent.
     */
    private void setParentScrollEnabled(boolean enable) {
        if (!(scrollParent instanceof NoScrollViewPager)) {
            scrollParent = this.getParent();
        }
        int index = 20;
        while (index > 0) {
            if (ObjectUtils.isNotEmpty(scrollParent) && scrollParent instanceof NoScrollViewPager) {
                ((NoScrollViewPager) scrollParent).setCanScroll(enable);
                break;
            } else {
                index--;
                if (ObjectUtils.isNotEmpty(scrollParent)) {
                    scrollParent = scrollParent.getParent();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //重置父控件的可滑动
        setParentScrollEnabled(true);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                setParentScrollEnabled(true);
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // For example, a down at (100,100) and a move to (160,130) give 60 ≥ 30, so the
                // pager is locked if more than two children are attached. Equal distances count as
                // horizontal.
                if (Math.abs(moveX - downX) >= Math.abs(moveY - downY) && getChildCount() > 2) {
                    setParentScrollEnabled(false);
                } else {
                    setParentScrollEnabled(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
    }
}
