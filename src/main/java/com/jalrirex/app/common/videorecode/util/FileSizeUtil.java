/*
 * Formats byte counts as short size text in steps of 1024.
 */
package com.jalrirex.app.common.videorecode.util;

import java.util.Locale;

/**
 * 文件大小文字
 */
public class FileSizeUtil {
    /** 字节数转为 B/KB/MB/GB，保留两位小数，如 1536 得到 1.50KB */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Stops at GB, so 2048 GB prints as 2048.00GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // ROOT keeps the decimal point a dot in every locale.
        return String.format(Locale.ROOT, "%.2f%s", value, units[unit]);
    }
}
