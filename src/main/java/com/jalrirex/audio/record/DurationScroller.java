/*
 * A Scroller that always uses the duration set by setScrollDuration, 1000 ms by default, whatever
 * duration the caller asks for.
 */
package com.jalrirex.audio.record;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 自定义viewpager滚动类
 * <p>
 */
public class DurationScroller extends Scroller {
    private int duration = 1000;//默认为1s

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * @param duration 时间毫秒为单位
     */
    public void setScrollDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is dropped, so the timing ViewPager computes is replaced by
        // this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
