/*
 * Tells whether a path names an existing, readable file holding at least one byte; a null or empty
 * path gives false.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.utils;

import java.io.File;

/**
 * 本地文件检查
 */
public class FileChecker {
    /** 路径指向一个可读、非空的文件 */
    public static boolean isValidFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File f = new File(path);
        return f.isFile() && f.canRead() && f.length() > 0;
    }
}
