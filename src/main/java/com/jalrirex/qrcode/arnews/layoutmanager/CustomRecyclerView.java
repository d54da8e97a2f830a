/*
 * A RecyclerView that ignores touch input on itself, so users cannot drag it; only code can scroll
 * it.
 */
package com.jalrirex.qrcode.arnews.layoutmanager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomRecyclerView extends RecyclerView{

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 屏蔽RecycleView的滑动触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false consumes nothing, so the list does not scroll on drag or fling, and the
        // event goes back to parent views.
        return false;
    }
}
