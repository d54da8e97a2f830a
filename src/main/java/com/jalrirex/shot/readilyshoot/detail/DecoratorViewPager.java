/*
 * Settles touch conflicts for a ViewPager placed inside a RecyclerView. On touch down it asks its
 * parent not to intercept. On each move it finds the nearest RecyclerView ancestor and lets it
 * intercept only when vertical travel since the previous event is larger than horizontal travel.
 * On re-attach it uses reflection to clear ViewPager's private mFirstLayout flag, then notifies
 * the adapter and sets the current page again.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import java.lang.reflect.Field;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

public class DecoratorViewPager extends ViewPager{
    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Raw screen coordinates of the previous event, so each move is compared with the last event
     * rather than with the touch down.
     */
    int lastX = -1;
    int lastY = -1;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-based, so they are not shifted by the pager's own position.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Blocks interception by the direct parent from the start of every gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deleteX = 0;
                int deleteY = 0;
                // For example, a move from (100, 200) to (130, 210) gives 30 and 10, so horizontal
                // wins and the RecyclerView is kept from intercepting; equal values also favour
                // the pager.
                deleteX += Math.abs(x-lastX);
                deleteY += Math.abs(y-lastY);
                Logger.debug("deltaX : "+deleteX);
                Logger.debug("deltaY : "+ deleteY);
                Logger.debug("getParent : "+ getParent());
                // 向上查找外层的RecyclerView
                ViewParent viewParent = this;
                // Walks up until it reaches a RecyclerView or runs out of parents; if no parent
                // remains, the null check below skips the request.
                do {
                    viewParent = viewParent.getParent();
                    Logger.debug("viewParent : "+viewParent);
                } while (ObjectUtils.isNotEmpty(viewParent) && !(viewParent instanceof RecyclerView));
                if (viewParent != null) {
                    if(deleteX>=deleteY){
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    } else {
                        viewParent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Field field = null;
        try {
            // A missing field or a null adapter throws here, and the catch only prints the stack
            // trace.
            field =ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(this, false);
            getAdapter().notifyDataSetChanged();
            setCurrentItem(getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
