/*
 * Replaces a ViewPager's private mScroller field through reflection with a DurationScroller that
 * uses an accelerating curve, so page changes take the given duration. AudioBroadcastView passes
 * 300 ms.
 */
package com.jalrirex.audio.record;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 注入ViewPager滚动动画类
 * <p>
 */

public class ScrollerInjector {
    private static DurationScroller scroller = null;

    /**
     * @param activity
     * @param viewpager
     * @param duration  翻页滑动动画时长
     */
    public static void  injectScroller(Context activity, ViewPager viewpager, int duration) {

        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new DurationScroller(activity, new AccelerateInterpolator());
            scroller.setScrollDuration(duration);
            mScroller.set(viewpager, scroller);
        } catch (Exception e) {
            // If the field cannot be found or set, the stack trace is printed and the pager keeps
            // its own scroller.
            e.printStackTrace();
        }

    }


}
