/*
 * Gives the input view of the login activity's picture-code dialog focus and opens the soft
 * keyboard on it; LoginCallback posts it 200 ms after showing that dialog.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusInputRunnable implements Runnable {

    final LoginCallback owner;

    FocusInputRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        //强制获取焦点
        owner.activity.pageController.getInputView().setFocusable(true);
        owner.activity.pageController.getInputView().setFocusableInTouchMode(true);
        owner.activity.pageController.getInputView().requestFocus();
        // Both focusable flags are set before requestFocus so the view can take focus in touch
        // mode.
        InputMethodManager inputManager = (InputMethodManager)
                owner.activity.pageController.getInputView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(owner.activity.pageController.getInputView(), 0);
    }
}
