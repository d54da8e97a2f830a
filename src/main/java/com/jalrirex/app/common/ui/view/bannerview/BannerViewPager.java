/*
 * ViewPager whose swiping can be turned off. With scrollable false it neither intercepts nor
 * handles touches, so they pass on to other views. It also ignores touches while on item 0 with no
 * pages attached.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager
 */
public class BannerViewPager extends ViewPager {

    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable == true) {
            // An empty pager, for example one before an adapter adds pages, lets touches pass
            // through instead of starting a drag.
            if (this.getCurrentItem() == 0&&this.getChildCount()==0) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable == true) {
            if (this.getCurrentItem() == 0&&this.getChildCount()==0) {
                return false;
            } else {
                return super.onTouchEvent(ev);
            }
        } else {
            return false;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
