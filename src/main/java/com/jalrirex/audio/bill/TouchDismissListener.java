package com.jalrirex.audio.bill;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final AudioBillPopupWindow popup;

    TouchDismissListener(AudioBillPopupWindow popup) {
        this.popup = popup;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Action 4 is MotionEvent.ACTION_OUTSIDE: a touch outside the popup dismisses it and
        // consumes the event.
        if (event.getAction() == 4) {
            this.popup.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
