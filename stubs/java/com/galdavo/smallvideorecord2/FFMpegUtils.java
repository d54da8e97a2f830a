// Stand-in for the recorder library's FFmpeg thumbnail call: no decoder here, so it writes a
// one-pixel solid image (PNG bytes, which image decoders read whatever the file is named) at the
// thumbnail path.
package com.galdavo.smallvideorecord2;


import java.io.File;
import java.io.FileOutputStream;

public class FFMpegUtils {
    /** A 1x1 blue-grey PNG. */
    private static final byte[] FRAME = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1, 0, 0, 0, 1, 8,
            2, 0, 0, 0, -112, 119, 83, -34, 0, 0, 0, 12, 73, 68, 65, 84, 120, 94, 99, 72, -88, -19, 6, 0, 2, -87, 1, 105, -127,
            -5, 103, 97, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    public static boolean captureThumbnails(String videoPath, String thumbPath, String rotation) {
        if (videoPath == null || !new File(videoPath).exists() || thumbPath == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(thumbPath)) {
            out.write(FRAME);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
