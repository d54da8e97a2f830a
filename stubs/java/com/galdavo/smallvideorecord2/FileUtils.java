// Stand-in for the recorder library's file helper.
package com.galdavo.smallvideorecord2;

import java.io.File;

public class FileUtils {
    /** true when the file or directory exists */
    public static boolean checkFile(File f) {
        return f != null && f.exists();
    }
}
