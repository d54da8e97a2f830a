/*
 * Picks camera sizes for the screen: the screen size comes from display metrics, the preview area
 * is a square as wide as the screen, and picture and preview choices both go through one search
 * over the supported sizes by aspect ratio.
 */
package com.jalrirex.app.common.videorecode.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 相机预览/拍照尺寸的选择
 */
public class CameraSizeUtil {

    /** 屏幕分辨率（竖屏时宽小于高） */
    public static Point getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** 录制预览区域：屏幕宽度的正方形 */
    public static Point getPreviewSize(Context context) {
        Point screen = getScreenResolution(context);
        return new Point(screen.x, screen.x);
    }

    public static Point findBestPictureSize(Camera.Parameters parameters, Point screen) {
        return findBest(parameters.getSupportedPictureSizes(), screen);
    }

    public static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        return findBest(parameters.getSupportedPreviewSizes(), screen);
    }

    /**
     * 与屏幕长宽比最接近的尺寸，比例相同时取面积较大者；相机尺寸是横向的，所以按长边/短边比较
     */
    private static Point findBest(List<Camera.Size> sizes, Point screen) {
        if (sizes == null || sizes.isEmpty() || screen == null) {
            return null;
        }
        // Long side over short side, with the divisor held at 1 or more, so orientation does not
        // matter; a 1080x1920 screen gives about 1.778.
        double target = (double) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            double ratio = (double) Math.max(s.width, s.height) / Math.max(1, Math.min(s.width, s.height));
            double diff = Math.abs(ratio - target);
            // Ratios within 1e-6 of each other count as equal, and then the larger area wins; for
            // a target of 1.778, 1280x720 and 1920x1080 tie and 1920x1080 is kept.
            if (best == null || diff < bestDiff - 1e-6
                    || (Math.abs(diff - bestDiff) < 1e-6 && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
