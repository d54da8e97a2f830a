/*
 * Touch interceptor for OneButtonPopup that logs each ACTION_DOWN's raw screen position and
 * records it in the popup.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.MotionEvent;
import android.view.View;

import core.util.base.Logger;

class OneButtonRawTouchRecorder implements View.OnTouchListener {

   final OneButtonPopup popup ;

   OneButtonRawTouchRecorder(OneButtonPopup popup){

     this.popup = popup ;
   }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      Logger.debug(event.getRawX() + ":" + event.getRawY());
      //记录触屏位置
      popup.touchX = event.getRawX();
      popup.touchY = event.getRawY();
    }
    // Returning false leaves the event to normal dispatch, so the buttons still receive their
    // clicks.
    return false;
  }
}
