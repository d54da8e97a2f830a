/*
 * Dismisses the helper's popup when a touch lands outside the touched view.
 */
package com.jalrirex.app.common.ui.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the popup when a touch lands outside its content.
 */
class PopupTouchInterceptor implements View.OnTouchListener {

    final PopupWindowHelper popupHelper;

    PopupTouchInterceptor(PopupWindowHelper popupHelper) {
        this.popupHelper = popupHelper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Coordinates are relative to the view, so with a width of 300, x=300 counts as outside.
        // ACTION_OUTSIDE covers touches reported beyond the window.
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight()));
        if (outside) {
            popupHelper.popupWindow.dismiss();
            // Returns true so the touch is consumed and goes no further.
            return true;
        }
        return false;
    }
}
