/*
 * Header listener for mail password recovery: the left button hides the soft keyboard, then calls
 * closeActivity; the right button does nothing.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jalrirex.app.common.ui.view.HeaderView;

class MailHeaderListener implements HeaderView.ClickCallback {

    final NXFindPwdByMailActivity activity;

    MailHeaderListener(NXFindPwdByMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; the hide step is then skipped and the activity still
        // closes.
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {

    }

}
