/*
 * Sets the owning activity's window alpha back to 1 when a SharePopupWindow closes, which undoes
 * any dimming. It reaches the activity through the popup's package-visible field.
 */
package com.jalrirex.share.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SharePopupWindow popup;

    PopupDismissListener(SharePopupWindow popup) {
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
