/*
 * Formats counts for display. Values under 10000 print as they are, values under 10000*10000 print
 * as ten-thousands with one decimal and a 万 suffix, and larger values print as hundred-millions
 * with 亿. The String entry points parse with Long.parseLong and fall back to "" on any failure.
 * The two variants differ only at zero and below: formatCount returns "" for 0 or negatives, while
 * formatCountNonNegative prints "0" for zero.
 */
package com.jalrirex.app.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {
    /**
     * 格式化评论数/阅读数
     */
    public static String formatCountString(String comment_count){
        // For example, "abc", "" or null make parseLong throw, so the method returns "".
        try {
            return NumberFormatUtil.formatCount(Long.valueOf(Long.parseLong(comment_count)));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String formatCountStringNonNegative(String comment_count){
        try {
            return NumberFormatUtil.formatCountNonNegative(Long.valueOf(Long.parseLong(comment_count)));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String formatCount(long comment_count){
        String show_count_str = "";
        try {
            long comment_count_int = comment_count;
            if (comment_count_int > 0) {
                if (comment_count_int < 10000) {
                    show_count_str = comment_count_int + "";
                } else if (comment_count_int < (10000 * 10000)) {
                    // The division happens in float. For example, 12345 becomes 1.2345f, which
                    // rounds to "1.2万".
                    show_count_str = formatOneDecimal((float) comment_count_int / (10000)) + "万";
                } else {
                    show_count_str = formatOneDecimal((float) comment_count_int / (10000 * 10000)) + "亿";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return show_count_str;
    }

    public static String formatCountNonNegative(long comment_count_int){
        String show_count_str = "";
        try {
            if (comment_count_int >= 0) {
                if (comment_count_int < 10000) {
                    show_count_str = comment_count_int + "";
                } else if (comment_count_int < (10000 * 10000)) {
                    show_count_str = formatOneDecimal((float) comment_count_int / (10000)) + "万";
                } else {
                    show_count_str = formatOneDecimal((float) comment_count_int / (10000 * 10000)) + "亿";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return show_count_str;
    }

    /**
     * new BigDecimal(float) keeps the float's exact binary value, which setScale(1, HALF_UP) then
     * rounds to one decimal place.
     */
    private static String formatOneDecimal(float data){
        BigDecimal b = new BigDecimal(data);
        return String.valueOf(b.setScale(1, RoundingMode.HALF_UP));
    }
}
