package com.jalrirex.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Click helpers: a guard against double taps, and closing the keyboard on taps outside the
 * focused input field.
 */
public class ClickUtil {

    /** Taps closer together than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True when this tap follows the previous one too quickly and should be ignored. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL && now >= lastClickTime;
        if (!fast) lastClickTime = now;
        return fast;
    }

    /** Hides the keyboard when the tap at (rawX, rawY) lies outside the focused input field. */
    public static void hideKeyboardIfTappedOutside(Context context, float rawX, float rawY) {
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        if (!(focus instanceof EditText)) return;
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        if (rect.contains((int) rawX, (int) rawY)) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
