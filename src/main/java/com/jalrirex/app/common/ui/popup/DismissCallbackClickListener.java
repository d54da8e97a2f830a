/*
 * Close-icon handler for OneButtonPopup: it dismisses, then reports the recorded touch point
 * through onItemClick, so the caller can tell closing apart from confirming.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.View;

class DismissCallbackClickListener implements View.OnClickListener {


  final OneButtonPopup popup ;

   DismissCallbackClickListener(OneButtonPopup popup){
     this.popup = popup ;
   }

  public void onClick(View v) {

    popup.dismiss() ;
    // 设置回调方法
    popup.callback.onItemClick(popup.touchX, popup.touchY);
  }
}
