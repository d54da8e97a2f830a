/*
 * Dismisses the popup when the close button is clicked, which also runs its dismiss listener and
 * restores the window alpha.
 */
package com.jalrirex.audioreport.popup;

import android.view.View;

/**
 * 关闭窗口
 */
class CloseClickListener implements View.OnClickListener {
    final AudioReportPopupWindow popupWindow;

    CloseClickListener(AudioReportPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
