/*
 * Undoes the dimming of the detail screen when a popup closes by restoring full window opacity.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowDimResetListener implements PopupWindow.OnDismissListener {
    final DetailShotActivity activity;

    WindowDimResetListener(DetailShotActivity detailShotActivity) {
        this.activity = detailShotActivity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
        // Flag 2 is FLAG_DIM_BEHIND; clearing it removes the dim layer behind the window.
        this.activity.getWindow().clearFlags(2);
    }
}
