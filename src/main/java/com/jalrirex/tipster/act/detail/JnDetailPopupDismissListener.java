/*
 * Restores the detail activity's window when a popup closes: alpha returns to 1.0, fully opaque,
 * and window flag 2 is cleared. The attributes must be written back with setAttributes to take
 * effect.
 */
package com.jalrirex.tipster.act.detail;

import android.view.WindowManager;
import android.widget.PopupWindow;

class JnDetailPopupDismissListener implements PopupWindow.OnDismissListener {
    final JnTipsterDetailActivity activity;
    JnDetailPopupDismissListener(JnTipsterDetailActivity activity) {
        this.activity = activity;
    }
    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
        this.activity.getWindow().clearFlags(2);
    }
}
