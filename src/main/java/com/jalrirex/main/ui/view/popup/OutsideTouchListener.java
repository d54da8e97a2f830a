/*
 * Dismisses the chooser when a release happens above the comment panel, comparing the touch Y with
 * that panel's top edge. Every touch is consumed.
 */
package com.jalrirex.main.ui.view.popup;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.main.R;

/**
 * Dismisses chooser popup when touching above the comment panel.
 */
class OutsideTouchListener implements View.OnTouchListener {
    final ChoosePopup owner;

    OutsideTouchListener(ChoosePopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int top = owner.contentView.findViewById(R.id.text_comment_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            owner.dismiss();
        }
        // Returning true marks every touch on the content view as handled, not only the one that
        // dismisses.
        return true;
    }
}
