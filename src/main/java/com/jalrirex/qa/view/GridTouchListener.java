/*
 * Forwards every touch on a question's image grid to the holder's touchListener when one is set,
 * then returns false so the grid still handles the event itself.
 */
package com.jalrirex.qa.view;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.ObjectUtils;

/**
 * 宫格，触摸事件回调
 */
class GridTouchListener implements View.OnTouchListener {
    final QaDetailViewHolder viewHolder;

    GridTouchListener(QaDetailViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(ObjectUtils.isNotEmpty(viewHolder.touchListener)){
            viewHolder.touchListener.onGridTouch(v, event);
        }
        return false;
    }
}
