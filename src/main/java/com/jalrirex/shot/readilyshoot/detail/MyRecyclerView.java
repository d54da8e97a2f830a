/*
 * RecyclerView that records where a touch starts. During a move that is more horizontal than
 * vertical it declines to intercept, so the gesture is not taken from the touched child views.
 * Every other event gets RecyclerView's normal interception check.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import core.util.base.Logger;

/**
 * 横向滑动占优时不拦截事件，交给父布局处理
 */
public class MyRecyclerView extends RecyclerView {
    private float touchDownX = 0;
    private float touchDownY = 0;
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            // The down point is what each later move is measured against, so it must be stored
            // before any move arrives.
            case MotionEvent.ACTION_DOWN:
                //手指按下的坐标
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(x- touchDownX);
                float deltaY = Math.abs(y- touchDownY);
                Logger.debug("deltaX : " + deltaX);
                Logger.debug("deltaY : " + deltaY);
                // A move 30 px across and 10 px down returns false. A move 10 px across and 30 px
                // down falls through to the normal check, which lets vertical scrolling proceed.
                if (deltaX > deltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
