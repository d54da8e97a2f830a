/*
 * Close-button handler that dismisses the popup, which in turn runs its dismiss listener.
 */
package com.jalrirex.audio.bill;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AudioBillPopupWindow popup;

    CloseClickListener(AudioBillPopupWindow popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        this.popup.dismiss();
    }
}
