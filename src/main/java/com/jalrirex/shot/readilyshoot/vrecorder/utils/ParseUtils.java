/*
 * Parses decimal int and long values, returning a default instead of throwing.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.utils;

public class ParseUtils {
    public static int parseInt(String value) {
        return parseIntOrDefault(value, 0);
    }

    public static long parseLong(String value) {
        return parseLongOrDefault(value, 0);
    }

    /**
     * Null, empty and unparsable text give the default, e.g. "12a" or " 5" with its space;
     * "3000000000" overflows int and yields the default here but parses in parseLongOrDefault.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        if (StringUtils2.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        if (StringUtils2.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
