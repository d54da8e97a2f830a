// Stand-in for the small-video recorder library's setup class (renamed package). Keeps the cache
// directory; no native code is loaded.
package com.galdavo.smallvideorecord2;

import java.io.File;

public class JianXiCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void initialize(boolean debug, String logPath) {
    }
}
