/*
 * Click listener for the picture select popup's cancel button; any click dismisses the popup it
 * was given.
 */
package com.jalrirex.shot.view.popup;

import android.view.View;

class PicSelectCancelListener implements View.OnClickListener {

    final PicSelectPopup popup;

    PicSelectCancelListener(PicSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // 销毁弹出框
        popup.dismiss();
    }
}
