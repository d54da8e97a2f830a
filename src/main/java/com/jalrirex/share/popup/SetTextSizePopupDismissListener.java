/*
 * Sets the host activity's window alpha back to 1 when a SetTextSizePopup closes, which undoes the
 * 0.6 dimming from its constructor or dimWindow.
 */
package com.jalrirex.share.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SetTextSizePopupDismissListener implements PopupWindow.OnDismissListener {
    final SetTextSizePopup popup;

    SetTextSizePopupDismissListener(SetTextSizePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = popup.activity.getWindow()
                .getAttributes();
        lp.alpha = 1f;
        popup.activity.getWindow().setAttributes(lp);
    }
}
