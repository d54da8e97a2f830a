/*
 * Confirm handler for TwoButtonPopup: it dismisses, then calls onItemClickWithData with the
 * recorded touch point and null data.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.View;

class OkClickListener implements View.OnClickListener {

   final TwoButtonPopup popup ;

   OkClickListener(TwoButtonPopup popup){

     this.popup = popup ;

   }

  public void onClick(View v) {

    popup.dismiss() ;
    // 设置回调方法
    popup.callback.onItemClickWithData(popup.touchX, popup.touchY, null);
  }
}
