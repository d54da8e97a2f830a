/*
 * Closes a ChoosePicPopup on its cancel button without notifying the caller's listener.
 */
package com.jalrirex.app.common.ui.popup;

import android.view.View;

class ChoosePicCancelClickListener implements View.OnClickListener {

  final ChoosePicPopup popup ;

  ChoosePicCancelClickListener(ChoosePicPopup popup){
    this.popup = popup ;

  }
  public void onClick(View v) {
    popup.dismiss();
  }
}
