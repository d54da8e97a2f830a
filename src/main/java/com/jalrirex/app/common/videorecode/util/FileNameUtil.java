/*
 * Extracts the last path segment, split at the platform separator.
 */
package com.jalrirex.app.common.videorecode.util;

import java.io.File;

/**
 * 文件名工具
 */
public class FileNameUtil {
    /** 路径最后一段，如 /sdcard/DCIM/a.jpg 得到 a.jpg；空路径得到 "" */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf(File.separatorChar);
        // With no separator the whole path is returned, and a trailing separator gives "".
        return i >= 0 ? path.substring(i + 1) : path;
    }
}
