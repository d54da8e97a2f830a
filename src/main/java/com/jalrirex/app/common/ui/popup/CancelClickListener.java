/*
 * Cancel handler for TwoButtonPopup: it dismisses, then reports the last recorded touch point
 * through onItemLongClick.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

  final TwoButtonPopup popup ;

  CancelClickListener(TwoButtonPopup popup){
    this.popup = popup ;

  }

  public void onClick(View v) {
    popup.dismiss() ;
    // 设置回调方法
    popup.callback.onItemLongClick(popup.touchX, popup.touchY);
  }
}
