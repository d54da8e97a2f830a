/*
 * Dismisses OneButtonPopup, then passes the last recorded touch point to its confirm callback with
 * null data; the callback must be non-null.
 */
package com.jalrirex.app.comment.popup;

import android.view.View;

class OkButtonClickListener implements View.OnClickListener {

    final OneButtonPopup popup;
    OkButtonClickListener(OneButtonPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.confirmCallback.onItemClickWithData(popup.touchX,popup.touchY,null);
    }
}
