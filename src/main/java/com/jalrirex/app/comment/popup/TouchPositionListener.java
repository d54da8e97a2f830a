/*
 * Records the raw screen coordinates of each press on OneButtonPopup into its touchX and touchY
 * and logs them. Returning false lets the event continue to normal handling, so button clicks
 * still work.
 */
package com.jalrirex.app.comment.popup;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.Logger;

class TouchPositionListener implements View.OnTouchListener {

    final OneButtonPopup popup;
    TouchPositionListener(OneButtonPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.debug(event.getRawX() + ":" + event.getRawY());
            popup.touchX = event.getRawX();
            popup.touchY = event.getRawY();
        }
        return false;
    }
}
