package core.util.base;

import android.graphics.Bitmap;

/**
 * Image bytes to bitmap, under the name some callers use; decodes through {@link BitmapUtils}.
 */
public class ImageUtils {

    public static Bitmap toBitmap(byte[] bytes) {
        return BitmapUtils.toBitmap(bytes);
    }
}
