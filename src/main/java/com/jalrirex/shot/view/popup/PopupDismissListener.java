/*
 * Restores the activity window to full opacity when the type select popup is dismissed, undoing
 * the 0.6 alpha set in the popup's constructor.
 */
package com.jalrirex.shot.view.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TypeSelectPopup popup;
    final Activity activity;

    PopupDismissListener(TypeSelectPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);

    }
}
