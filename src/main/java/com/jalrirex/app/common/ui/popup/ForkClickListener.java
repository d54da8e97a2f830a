/*
 * Close-icon handler for TwoButtonPopup: it dismisses, then calls onItemClick with the last
 * recorded raw touch coordinates.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.View;

class ForkClickListener implements View.OnClickListener {

  final TwoButtonPopup popup ;

  ForkClickListener(TwoButtonPopup popup){
    this.popup = popup ;
    }

  public void onClick(View v) {
    popup.dismiss();
    popup.callback.onItemClick(popup.touchX, popup.touchY);
  }
}
