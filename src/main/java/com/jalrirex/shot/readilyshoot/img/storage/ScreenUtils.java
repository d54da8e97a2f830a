/*
 * Gives the display's width and height in pixels as a Point, read from the context's resource
 * display metrics.
 */
package com.jalrirex.shot.readilyshoot.img.storage;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
