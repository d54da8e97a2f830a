/*
 * Touch interceptor that dismisses the popup on ACTION_OUTSIDE and consumes that event. Every
 * other event returns false, so normal handling continues.
 */
package com.jalrirex.audioreport.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * 如果点击窗口外面，退出
 */
class OutsideTouchListener implements View.OnTouchListener {

    final AudioReportPopupWindow popupWindow;

    OutsideTouchListener(AudioReportPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
            // 如果点击窗口外面，退出
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
