/*
 * Restores the activity window when a popup closes by making it fully opaque again and clearing
 * window flag 2.
 */
package com.jalrirex.tipster.act.detail;

import android.view.WindowManager;
import android.widget.PopupWindow;

// -------------------------- PopupWindow 消失监听 --------------------------
class DetailPopupDismissListener implements PopupWindow.OnDismissListener {
    final TipsterDetailActivity activity;

    DetailPopupDismissListener(TipsterDetailActivity tipsterDetailActivity) {
        this.activity = tipsterDetailActivity;
    }
    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        // Alpha 1.0 makes the window fully opaque. The change applies only once the attributes are
        // written back with setAttributes.
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
        this.activity.getWindow().clearFlags(2);
    }
}
