/*
 * Blurs a bitmap by running a separable box blur three times, each pass going horizontally into a
 * scratch array and then vertically back, which approximates a Gaussian. Pixels are read into an
 * int array once, blurred there, and written back in a single setPixels call.
 */
package com.jalrirex.app.common.util;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap (three passes, close to a Gaussian blur).
 */
public class BlurUtils {

    /**
     * The blurred bitmap. With canReuseInBitmap the source's pixels are overwritten (it must be
     * mutable), otherwise a copy is blurred.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null) return null;
        // The source is reused only when the caller asks for it and the bitmap is mutable.
        // Otherwise a mutable ARGB_8888 copy is blurred and the source is left unchanged.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap, copied or not, without blurring it.
        if (radius < 1 || bitmap == null) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int len = horizontal ? w : h, lines = horizontal ? h : w;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels inside it, so
                // edge pixels average fewer neighbours. For example, with r = 2 at i = 0 the
                // window covers 0..2 and n is 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // Each ARGB channel is summed on its own. The >>> shift keeps alpha
                    // non-negative where >> would sign-extend.
                    a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
