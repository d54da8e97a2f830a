/*
 * Header callback for the find-password screen: the left button hides the soft keyboard and closes
 * the activity, and the right button does nothing.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jalrirex.app.common.ui.view.HeaderView;

class NxFindPwdHeaderCallback implements HeaderView.ClickCallback {
    final NXFindPwdActivity activity;
    NxFindPwdHeaderCallback(NXFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token covers the whole window, so the keyboard is hidden whichever
            // field has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        activity.closeActivity();
    }
}
