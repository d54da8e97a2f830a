/*
 * Corrects fling direction and consumption for an app bar from the direction of the last nested
 * pre-scroll. onNestedPreScroll records that direction, and onNestedFling reads it, flips a
 * disagreeing velocity, and for downward flings sets consumed from the list's first visible
 * position before handing the values to the base behavior.
 */
package com.jalrirex.official.behavior;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import core.util.base.Logger;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * 最后一次是否滑动向上（true 向上滑动； false 向下滑动）
     */
    private boolean lastScrollPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        Logger.debug("onNestedFling: velocityY : " + velocityY + " | isPositive : " + lastScrollPositive);
        //最后一次滑动和惯性滑动方向不一致，velocityY取反
        if (velocityY > 0 && !lastScrollPositive || velocityY < 0 && lastScrollPositive) {
            velocityY = -velocityY;
        }

        if (!(target instanceof RecyclerView) && velocityY < 0) {
            // The first RecyclerView found inside the target stands in for it; if none is found
            // the original target is kept.
            View recyclerView = (View) findRecyclerView((ViewGroup) target);
            if (recyclerView != null) {
                target = recyclerView;
            }
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            Logger.debug("childAdapterPosition : " + position);
            // Example: a first visible child at adapter position 5 gives consumed true, and
            // position 2 gives false.
            if (position > 3) {
                consumed = true;
            } else {
                consumed = false;
            }
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Updated on every pre-scroll so onNestedFling sees the latest direction; dy of 0 counts
        // as downward.
        lastScrollPositive = (dy > 0);
    }

    /**
     * 查找滑动控件
     */
    @Nullable
    private RecyclerView findRecyclerView(ViewGroup parent) {
        // Searches depth-first in child order and returns the first RecyclerView reached, so one
        // nested in an earlier child beats a direct child that comes later; returns null if there
        // is none.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            } else {
                if (child instanceof ViewGroup) {
                    RecyclerView found = findRecyclerView((ViewGroup) child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
