/*
 * Dismisses a SharePopupWindow when a touch on its content is released above the top of its
 * platform container.
 */
package com.jalrirex.share.popup;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final SharePopupWindow popup;

    PopupTouchListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        // The container's top is relative to its parent, and the touch y is relative to v; the
        // comparison treats both as the same origin.
        int height = popup.platformContainer.getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }

        // Returning true consumes every event, including presses and releases inside the
        // container.
        return true;
    }
}
