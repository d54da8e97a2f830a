/*
 * Converts epoch times, given as milliseconds or as Unix-second strings, into formatted text,
 * parses text back to milliseconds, and builds Chinese relative-time labels. Most methods build a
 * new SimpleDateFormat on each call. formatRelativeTime and its helpers share the static
 * timeFormat and dateTimeFormat. Relative labels measure elapsed time against ServerTimePrefs'
 * server clock, but dayOffsetFromToday counts calendar days against the device clock. The Calendar
 * helpers take zero-based months.
 */
package com.jalrirex.app.common.util;

import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import core.util.base.ObjectUtils;

/**
 * 时间工具类
 */
public class DateUtils {

    /**
     * Each thread gets its own format, created by the holder's initialValue on that thread's first
     * get().
     */
    private static final ThreadLocal<SimpleDateFormat> minuteFormat = new MinuteFormatHolder();

    private static final ThreadLocal<SimpleDateFormat> dayFormat = new DayFormatHolder();


    /**
     * Public, static and mutable: any caller can share or change these four formats, and
     * formatRelativeTime formats with timeFormat and dateTimeFormat.
     */
    public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 格式化毫秒格式的时间为 yyyy-MM-dd HH:mm:ss
     *
     * @param dateTime
     * @return
     */
    public static String formatDateTimeSeconds(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Timestamp(dateTime));
    }


    /**
     * The argument is Unix seconds as text, so it is multiplied by 1000 before formatting. Text
     * that Long.valueOf rejects, including an empty string, is returned unchanged.
     */
    public static String formatMinuteTimestamp(String timestamp) {
        long time;

        try {
            time = Long.valueOf(timestamp);
        } catch (Exception e) {
            return timestamp;
        }

        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Timestamp(time * 1000));
    }

    /**
     * Returns 0 when the text does not match the pattern. That is also the value for the epoch
     * itself, so callers cannot tell a failure from a real result.
     */
    public static long parseToMillis(String dateTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Same seconds-to-milliseconds handling as formatMinuteTimestamp, with a short month-day
     * pattern; non-numeric input comes back as given.
     */
    public static String formatShortTimestamp(String timestamp) {
        long time;

        try {
            time = Long.valueOf(timestamp);
        } catch (Exception e) {
            return timestamp;
        }

        return new SimpleDateFormat("MM-dd HH:mm").format(new Timestamp(time * 1000));
    }

    /**
     * date1-date2
     *
     * @param date1
     * @param date2
     * @return
     */
    public static String daysBetween(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long dayBetween = -1;

        try {
            Date smdate = format.parse(date1);
            Date bdate = format.parse(date2);
            dayBetween = (smdate.getTime() - bdate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return dayBetween + "";
    }


    // 当前日期 减 传入日期的天数差异
    private static long dayOffsetFromToday(long dateTime) {
        long dayBetween = -1;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date smdate = simpleDateFormat.parse(simpleDateFormat.format(new Date(dateTime)));
            Date bdate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            dayBetween = (bdate.getTime() - smdate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dayBetween;
    }


    /**
     * 获取当前日期
     *
     * @return
     */
    public static String today() {
        Date nowDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(nowDate);
    }

    /**
     * Locale.CHINA governs month and weekday names in the pattern. A non-numeric value or a bad
     * pattern is logged, and the raw seconds string is returned.
     */
    public static String formatUnixSeconds(String pattern, String unixSeconds) {

        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);

            return format.format(new Date(Long.parseLong(unixSeconds) * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unixSeconds;
    }

    /**
     * 相对时间描述
     *
     * @param dateTime 毫秒时间值
     * @return
     */
    public static String formatRelativeTime(Long dateTime) {
        // Both the elapsed interval and the year check use the server clock from ServerTimePrefs,
        // not System.currentTimeMillis.
        long systemMillis = ServerTimePrefs.getServerTimeMillis();
        long interval = (systemMillis - dateTime) / 1000;
        Calendar specialTime = Calendar.getInstance();
        specialTime.setTimeInMillis(dateTime);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(systemMillis);

        if (interval >= 0) {//大于等于0说明传入时间不晚于当前时间

            if (interval <= 60) {
                return "刚刚";
            } else if (interval > 60 && interval < 3600) {
                return (interval / 60) + "分钟前";
            } else if (interval >= 3600 && interval < 86400) {
                return (interval / 3600) + "小时前";
            } else {
                // Reached only when 86400 s or more have passed, so an offset of 1 here means the
                // previous calendar day and at least a full day ago.
                if (dayOffsetFromToday(dateTime) == 1) {
                    return "昨天 " + formatMillis(dateTime, timeFormat);
                } else if (dayOffsetFromToday(dateTime) == 2) {
                    return "前天 " + formatMillis(dateTime, timeFormat);
                } else {
                    // A time in the current year omits the year; an older one uses the full
                    // yyyy-MM-dd HH:mm.
                    if (specialTime.get(Calendar.YEAR) == now.get(Calendar.YEAR))
                        return formatMillis(dateTime, new SimpleDateFormat("MM-dd HH:mm"));
                    else
                        return formatMillis(dateTime, dateTimeFormat);
                }

            }
        } else {

            // In the future branch, offsets 0, -1 and -2 mean later today, tomorrow and the day
            // after.
            if (dayOffsetFromToday(dateTime) == 0) {
                return "今天 " + formatMillis(dateTime, timeFormat);
            } else if (dayOffsetFromToday(dateTime) == -1) {
                return "明天 " + formatMillis(dateTime, timeFormat);
            } else if (dayOffsetFromToday(dateTime) == -2) {
                return "后天 " + formatMillis(dateTime, timeFormat);
            } else {
                return formatMillis(dateTime, dateTimeFormat);
            }
        }
    }


    /**
     * 时间统一格式为 hh:mm:ss
     *
     * @param duration 毫秒数
     * @return
     */
    public static String formatDuration(Long duration) {

        int time = (int) (duration / 1000);
        int second = time;
        int minute = 0;
        int hour = 0;
        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        return formatBit(hour) + ":" + formatBit(minute) + ":" + formatBit(second);
    }

    /**
     * Left-pads values 0 to 9 to two digits; larger values print as they are.
     */
    private static String formatBit(int time) {
        if (time < 10)
            return "0" + time;
        else
            return time + "";
    }

    /**
     * 格式化毫秒格式的时间为自定义格式日期
     *
     * @param dateTime
     * @return
     */
    public static String formatMillis(long dateTime, SimpleDateFormat format) {

        return format.format(new Date(dateTime));
    }

    public static String formatMillisWithPattern(long dateTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        return format.format(new Date(dateTime));
    }

    /**
     * 时间比较
     *
     * @param date1   pattern格式的时间
     * @param date2   pattern格式的时间
     * @param pattern date1、date2时间的格式
     * @return 0时间相同 1 date1>date2 -1 date1<date2 -2输入时间有问题
     */
    public static int compareDates(String date1, String date2, String pattern) {
        if (ObjectUtils.isNotEmpty(date1) && ObjectUtils.isNotEmpty(date2)) {
            try {
                Date d1 = new SimpleDateFormat(pattern).parse(date1);
                Date d2 = new SimpleDateFormat(pattern).parse(date2);
                if (d1.getTime() > d2.getTime()) {
                    return 1;
                } else if (d1.getTime() < d2.getTime()) {
                    return -1;
                } else {
                    return 0;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -2;
    }


    /**
     * 格式化时间为 yyyyMMddHHmmss
     * @param time
     * @return
     */
    public static String formatCompactTime(long time) {
        return    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time));
    }

    /** Days in the month of the year; month is zero-based as Calendar.MONTH. */
    public static int getDaysOfMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Weekday of the month's first day, 1 (Sunday) to 7 (Saturday); month as Calendar.MONTH. */
    public static int getFirstDayOfWeek(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK);
    }
}
