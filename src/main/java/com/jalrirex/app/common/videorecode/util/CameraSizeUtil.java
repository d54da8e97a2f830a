package com.jalrirex.app.common.videorecode.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Camera picture and preview sizes that best fit the screen.
 */
@SuppressWarnings("deprecation")
public class CameraSizeUtil {

    /** Screen size in pixels, the longer side as x (camera sizes are landscape). */
    public static Point getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
    }

    public static Point findBestPictureSize(Camera.Parameters parameters, Point screen) {
        return findBest(parameters.getSupportedPictureSizes(), screen);
    }

    public static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        return findBest(parameters.getSupportedPreviewSizes(), screen);
    }

    /** The size whose aspect ratio is closest to the screen's, the largest among equals. */
    private static Point findBest(List<Camera.Size> sizes, Point screen) {
        if (sizes == null || sizes.isEmpty() || screen == null) return null;
        double target = (double) screen.x / screen.y;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            double diff = Math.abs((double) s.width / s.height - target);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
