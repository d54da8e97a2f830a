/*
 * A ViewPager with swiping switched off until setCanScroll(true). While the flag is false, both
 * touch hooks return false without calling the base class, so drags neither turn pages nor get
 * intercepted from child views. setCurrentItem(int) always jumps to the page without the
 * smooth-scroll animation.
 */
package com.jalrirex.app.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that cannot be swiped unless allowed (setCanScroll); otherwise pages change only
 * through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean canScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with canScroll false super.onTouchEvent is never reached and
        // the pager does not track the drag.
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
