/*
 * Run later on AffairQueryActivity to give the edit text focus and to force the soft keyboard up
 * when the input method service is available. It then resets the activity's status to 2 with an
 * empty message.
 */
package com.jalrirex.gov.ui.act;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import core.util.base.ObjectUtils;

class AffairQueryFocusRunnable implements Runnable {
    final AffairQueryActivity activity;
    final EditText editText;

    AffairQueryFocusRunnable(AffairQueryActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
        if (ObjectUtils.isNotEmpty(inputManager)) {
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
        activity.setStatus(2, "");
    }
}
