/*
 * Converts between H:MM:SS time strings and milliseconds, and offers null checks used by other
 * utilities such as the float view holder.
 */
package com.syvorix.util;

import java.util.Formatter;
import java.util.Locale;

public class Utils {

    /***
     * 获取时间数字
     * @param stringTime
     * @return
     */
    public static int getIntTime(String stringTime) {
        if (isNull(stringTime)) {
            return 0;
        }
        String[] sTime = stringTime.split(":");
        // Fewer than three colon-separated parts gives 0, and parts after the third are ignored. A
        // part that is not a number makes Integer.valueOf throw NumberFormatException.
        if (sTime.length < 3) return 0;
        // For example, "01:02:03" gives (3600 + 120 + 3) * 1000 = 3723000 ms.
        return (Integer.valueOf(sTime[0]) * 60 * 60
                + Integer.valueOf(sTime[1]) * 60
                + Integer.valueOf(sTime[2])) * 1000;
    }

    /**
     * 转换时间
     *
     * @param timeMs
     * @return
     */
    public static String getStringTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // Integer division drops the leftover milliseconds, so 3723999 becomes 3723 seconds and
        // formats as 01:02:03. Hours do not wrap at 24, so 90000000 ms gives 25:00:00.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);

        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();

    }

    /***
     * 判断对象不为空
     *
     * @param o
     * @return
     */
    public static boolean isNotNull(Object o) {
        return !isNull(o);
    }

    /***
     * 判断对象是否为空
     *
     * @param o
     * @return
     */
    public static boolean isNull(Object o) {
        return (null == o);
    }
}
