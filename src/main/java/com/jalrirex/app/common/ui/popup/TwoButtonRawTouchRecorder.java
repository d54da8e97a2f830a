/*
 * Touch interceptor for TwoButtonPopup that records the raw screen coordinates of each
 * ACTION_DOWN, which the OK, cancel and close listeners later pass to the callback.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.Logger;

class TwoButtonRawTouchRecorder implements View.OnTouchListener {

   final TwoButtonPopup popup ;

   TwoButtonRawTouchRecorder(TwoButtonPopup popup){

    this.popup = popup ;
   }
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      Logger.debug(String.valueOf(event.getRawX()) + ":" + String.valueOf(event.getRawY()));
      //记录触屏位置
      popup.touchX = event.getRawX();
      popup.touchY = event.getRawY();
    }
    // Returning false leaves the event to normal dispatch, so the buttons still get their clicks
    // after the position is recorded.
    return false;
  }
}
