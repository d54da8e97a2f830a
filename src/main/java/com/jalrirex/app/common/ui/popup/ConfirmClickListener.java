/*
 * OK handler for OneButtonPopup: it dismisses first, then passes the last recorded raw touch point
 * with null data to onItemClickWithData.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

   final OneButtonPopup popup ;

   ConfirmClickListener(OneButtonPopup popup){
      this.popup = popup ;

   }

  public void onClick(View v) {

    popup.dismiss() ;
    // 设置回调方法
    popup.callback.onItemClickWithData(popup.touchX, popup.touchY, null);
  }
}
