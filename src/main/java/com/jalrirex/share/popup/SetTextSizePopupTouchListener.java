/*
 * Dismisses a SetTextSizePopup when a touch on its content is released above the top of the
 * text_layout view. Every touch event is consumed by returning true.
 */
package com.jalrirex.share.popup;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.share.R;

class SetTextSizePopupTouchListener implements View.OnTouchListener {
    final SetTextSizePopup popup;

    SetTextSizePopupTouchListener(SetTextSizePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        // The view is looked up on every event. If the layout has no text_layout, getTop below
        // throws.
        View textLayout = popup.contentView.findViewById(R.id.text_layout);
        int y = (int) event.getY();
        // getTop is relative to text_layout's parent, while y is relative to v; the check assumes
        // they share an origin.
        int height = textLayout.getTop();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }

        return true;
    }
}
