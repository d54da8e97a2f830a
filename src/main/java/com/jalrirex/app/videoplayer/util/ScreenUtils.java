/*
 * Returns the screen width or height in pixels, read from the display metrics of the given
 * context's resources on each call.
 */
package com.jalrirex.app.videoplayer.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size for the players' layout and gestures.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height are read separately, so a caller gets both values from the same moment
        // only by calling each method in turn.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
