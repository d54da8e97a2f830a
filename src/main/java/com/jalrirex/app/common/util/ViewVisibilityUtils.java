package com.jalrirex.app.common.util;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view shows on screen.
 */
public class ViewVisibilityUtils {

    /** Visible part of the view's height, in percent (0 when hidden or not laid out). */
    public static int getVisiblePercent(View view) {
        if (view == null || view.getHeight() <= 0 || view.getVisibility() != View.VISIBLE) return 0;
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) return 0;
        return rect.height() * 100 / view.getHeight();
    }
}
