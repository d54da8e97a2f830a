/*
 * On popup dismiss, puts the activity window back to full opacity, undoing the 0.6 dim set in the
 * constructor. It also clears the bill list, so the next show() rebuilds tabs and pages.
 */
package com.jalrirex.audio.bill;

import android.view.WindowManager;
import android.widget.PopupWindow;

import core.util.base.ObjectUtils;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final AudioBillPopupWindow popup;

    WindowAlphaResetListener(AudioBillPopupWindow popup) {
        this.popup = popup;
    }

    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.popup.activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        this.popup.activity.getWindow().setAttributes(attributes);
        if (ObjectUtils.isNotEmpty(this.popup.listView)) {
            this.popup.listView.clear();
        }

    }
}
