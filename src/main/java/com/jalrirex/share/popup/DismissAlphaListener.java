package com.jalrirex.share.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗关闭后恢复背景透明度
 */
class DismissAlphaListener implements PopupWindow.OnDismissListener {
    final SharePopupWindow2 popup;

    DismissAlphaListener(SharePopupWindow2 popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutparams = popup.activity.getWindow().getAttributes();
        // Undoes the 0.6 window dimming applied in the SharePopupWindow2 constructor, however the
        // popup was closed.
        layoutparams.alpha = 1.0F;
        popup.activity.getWindow().setAttributes(layoutparams);
    }
}
