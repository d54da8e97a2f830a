/*
 * Runs on every dismiss, whether from the close button, an outside touch or elsewhere. It sets the
 * activity window's alpha back to 1, undoing the 0.6 set in showAtLocation.
 */
package com.jalrirex.audioreport.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 将窗口背景恢复
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AudioReportPopupWindow popupWindow;
    PopupDismissListener(AudioReportPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = popupWindow.activity.getWindow().getAttributes();
        params.alpha = 1f;
        popupWindow.activity.getWindow().setAttributes(params);
    }
}
