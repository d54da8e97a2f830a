/*
 * Records the raw screen coordinates of every touch on a row into the adapter's location array,
 * which the long-press menu reads later; returning false leaves the touch to other handlers.
 */
package com.jalrirex.app.message.msgs;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击位置控制，用于计算长按菜单弹出的位置
 */
class ItemTouchListener implements View.OnTouchListener {

    final MsgListAdapter adapter;

    ItemTouchListener(MsgListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.location[0] = (int) event.getRawX();
        adapter.location[1] = (int) event.getRawY();
        return false;
    }
}
