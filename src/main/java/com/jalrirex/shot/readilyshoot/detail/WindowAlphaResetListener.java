/*
 * Restores the window when a popup closes by setting alpha back to 1 and clearing the dim-behind
 * flag, undoing any dimming applied while the popup was open.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 功能描述：恢复窗口透明度的监听器
 */
class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

    private final ShotDetailActivity activity;

    WindowAlphaResetListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = 1f;
        activity.getWindow().setAttributes(wl);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
