/*
 * When the popup closes, sets the alpha of the given Activity's window back to 1, ending the 0.6
 * dimming set in the AreaPickerPopup constructor. It must be given the same Activity whose window
 * was dimmed.
 */
package com.jalrirex.app.user.ui.act.area;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AreaPickerPopup popup;
    final Activity activity;

    PopupDismissListener(AreaPickerPopup popupWindow, Activity act) {
        this.popup = popupWindow;
        this.activity = act;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
