/*
 * Passes each touch on the question title to the holder's touch listener as onGridTouch, if one is
 * set when the touch occurs.
 */
package com.jalrirex.qa.view;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.ObjectUtils;

/**
 * 题目，触摸事件回调
 */
class TitleTouchListener implements View.OnTouchListener {
    final QaDetailViewHolder viewHolder;

    TitleTouchListener(QaDetailViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(ObjectUtils.isNotEmpty(viewHolder.touchListener)){
            viewHolder.touchListener.onGridTouch(v, event);
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
