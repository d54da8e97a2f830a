package com.jalrirex.audio.bill;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final AudioBillPopupWindow popup;

    TouchDismissListener(AudioBillPopupWindow popup) {
        this.popup = popup;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // A touch outside the popup dismisses it and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.popup.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
