/*
 * Formats times as text with SimpleDateFormat patterns in the default time zone and locale. Each
 * call builds its own formatter, so no formatter is shared between threads.
 */
package com.jalrirex.app.videoplayer.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间和字符串转换工具类
 *
 */
public class DateUtils {

    public static String formatNow(String format) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String time = sdf.format(date);
        return time;
    }

    /**
     * time is milliseconds since the epoch; an invalid pattern throws IllegalArgumentException.
     */
    public static String formatTime(long time, String format) {
        long timeStamp = time;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(timeStamp);
        String sd = sdf.format(date);
        return sd;
    }
    public static String formatTimestamp(long timestamp) {
        // Yields 14 digits: four for the year, then two each for month, day, 24-hour hour, minute
        // and second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(timestamp));
    }
}
