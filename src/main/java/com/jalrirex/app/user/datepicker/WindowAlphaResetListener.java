/*
 * Sets the host activity's window alpha back to 1.0 when the date picker closes, undoing the 0.6
 * dimming applied by DatePickerPopup's constructor.
 */
package com.jalrirex.app.user.datepicker;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 处理窗口透明
 */
class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

     final DatePickerPopup picker;

    WindowAlphaResetListener(DatePickerPopup datePickerPopup) {
        this.picker = datePickerPopup;
    }

    @Override
    public void onDismiss() {
        //恢复窗口透明度
        WindowManager.LayoutParams lp = picker.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        picker.activity.getWindow().setAttributes(lp);
    }

}
