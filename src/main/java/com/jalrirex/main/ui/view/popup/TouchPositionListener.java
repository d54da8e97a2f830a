/*
 * Records raw screen coordinates on every press so the InputPopup button listeners can report
 * where the user touched.
 */
package com.jalrirex.main.ui.view.popup;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.Logger;

/**
 * Captures raw touch coordinates for host callbacks that need tap position.
 */
class TouchPositionListener implements View.OnTouchListener {
    final InputPopup owner;

    TouchPositionListener(InputPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.debug(event.getRawX() + ":" + event.getRawY() + "PopupWindowTvFm");
            owner.touchX = event.getRawX();
            owner.touchY = event.getRawY();
        }
        // Returning false lets the popup handle the touch as usual after recording it.
        return false;
    }
}
