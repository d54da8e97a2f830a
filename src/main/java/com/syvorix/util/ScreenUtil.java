/*
 * Reads the screen height and width in pixels from the context's current display metrics, for
 * sizing the casting panels.
 */
package com.syvorix.util;

import android.content.Context;

/**
 * Screen measures for the casting panels.
 */
public class ScreenUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
