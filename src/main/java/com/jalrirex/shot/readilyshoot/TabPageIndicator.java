/*
 * Horizontal scroll view holding a package-visible ViewPager field i; it adds only the
 * constructors for code creation and XML inflation.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的页签条，点击页签切换绑定的 ViewPager
 */
class TabPageIndicator extends HorizontalScrollView {
    /** 绑定的 ViewPager */
    ViewPager i;

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
