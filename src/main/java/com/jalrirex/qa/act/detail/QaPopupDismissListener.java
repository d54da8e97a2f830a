/*
 * Restores the activity window after the reply popup closes, removing the dimming that the popup
 * added while it was shown.
 */
package com.jalrirex.qa.act.detail;

import android.view.WindowManager;
import android.widget.PopupWindow;

class QaPopupDismissListener
        implements PopupWindow.OnDismissListener {
    QaPopupDismissListener(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams localLayoutParams = this.activity.getWindow().getAttributes();
        // Resets the window to full opacity and clears the dim-behind flag, so the page behind no
        // longer looks dimmed.
        localLayoutParams.alpha = 1.0F;
        this.activity.getWindow().setAttributes(localLayoutParams);
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
