/*
 * Dismisses a ChoosePicPopup when a finger lifts above its text_comment_layout, measured in the
 * content view's own coordinates.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.common.R;

class ChoosePicOutsideTouchListener implements View.OnTouchListener {

  final ChoosePicPopup popup ;

  ChoosePicOutsideTouchListener(ChoosePicPopup popup){

    this.popup = popup ;
  }

  /**
   * Returning true keeps ACTION_UP coming.
   */
  public boolean onTouch(View v, MotionEvent event) {

    // The layout must contain text_comment_layout; with its top at 300, a lift at y 100 dismisses,
    // while one at 350 does not.
    int height = popup.contentView.findViewById(R.id.text_comment_layout).getTop();
    int eventY = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_UP
        && eventY < height) {
      popup.dismiss();
    }
    return true;
  }
}
