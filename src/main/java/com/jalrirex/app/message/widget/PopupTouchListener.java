/*
 * Touch interceptor for the action popup. It logs the raw screen coordinates on each press and
 * returns false, so the event is never consumed.
 */
package com.jalrirex.app.message.widget;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.Logger;

class PopupTouchListener implements View.OnTouchListener {

    final MsgActionPopup popup;

    PopupTouchListener(final MsgActionPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug(event.getRawX() + ":" + event.getRawY());
                break;
        }
        return false;
    }
}
