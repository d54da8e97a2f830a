// Stand-in for the recorder library's FFmpeg thumbnail call: no decoder here, so it writes a
// small solid JPEG frame at the thumbnail path.
package com.galdavo.smallvideorecord2;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class FFMpegUtils {
    public static boolean captureThumbnails(String videoPath, String thumbPath, String rotation) {
        if (videoPath == null || !new File(videoPath).exists() || thumbPath == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF607D8B);
        try (FileOutputStream out = new FileOutputStream(thumbPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            return false;
        }
    }
}
