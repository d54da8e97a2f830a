/*
 * Dismisses a BottomImagePopup when a finger lifts above text_comment_layout inside the popup's
 * full-screen view.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.common.R;

class BottomPopupOutsideTouchListener implements View.OnTouchListener {

  final BottomImagePopup popup;

  BottomPopupOutsideTouchListener(BottomImagePopup popup){this.popup=popup;
  }

  public boolean onTouch(View v, MotionEvent event) {
    // getTop is relative to popupView, the same space as event.getY; with a top of 600, a lift at
    // y 400 dismisses.
    int height = popup.popupView.findViewById(R.id.text_comment_layout).getTop();
    int eventY = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_UP && eventY < height) {
      popup.dismiss();
    }
    // Consuming every event keeps later events of the gesture, ACTION_UP included, arriving here.
    return true;
  }
}
