/*
 * Closes the helper's popup window when the back key reaches the content view and consumes that
 * key so nothing else handles it; every other key passes through.
 */
package com.jalrirex.app.common.ui.base;

import android.view.KeyEvent;
import android.view.View;

/**
 *  popupwindow 返回键监听
 * */
class BackKeyListener implements View.OnKeyListener {

    final PopupWindowHelper popupHelper;

    BackKeyListener(PopupWindowHelper popupHelper) {
        this.popupHelper = popupHelper;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        //按返回键时，隐藏
        if (i == KeyEvent.KEYCODE_BACK) {
            popupHelper.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
