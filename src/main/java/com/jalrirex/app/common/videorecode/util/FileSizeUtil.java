package com.jalrirex.app.common.videorecode.util;

import java.text.DecimalFormat;

/**
 * File sizes as shown to the user, e.g. 1536 gives "1.50KB".
 */
public class FileSizeUtil {

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024.0 * 1024)) + "MB";
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
