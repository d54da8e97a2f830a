/*
 * A touch listener that never consumes events. Returning false lets the view's own handling, such
 * as click listeners, run as usual.
 */
package com.jalrirex.main.ui.view;

import android.view.MotionEvent;
import android.view.View;

class YanJieItemTouchListener implements View.OnTouchListener {
    final YanJieItemView target;

    YanJieItemTouchListener(YanJieItemView view) {
        target = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
