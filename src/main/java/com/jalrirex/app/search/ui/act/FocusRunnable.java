/*
 * Posted by SearchActivity after a delay. It focuses the search field and forces the soft keyboard
 * open, but only when the input method service is returned.
 */
package com.jalrirex.app.search.ui.act;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import core.util.base.ObjectUtils;

class FocusRunnable implements Runnable {
    final SearchActivity activity;
    FocusRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus is requested first so that the keyboard is shown for the field that now holds
        // focus.
        activity.searchEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ObjectUtils.isNotEmpty(manager)) {
            manager.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED); //强制显示键盘
        }
    }
}
