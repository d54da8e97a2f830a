package core.util.base;

import android.util.Base64;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small value helpers: null-safe text, number parsing, time text, base64 image codes and hashes.
 */
public class HashUtils {

    /** Server time minus local time, in seconds. */
    private static long timeOffset;

    /** The text, or "" for null. */
    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /** The text as a long; 0 for null or text that is no number. */
    public static long toLong(String s) {
        if (s == null) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    /** The text as an int; 0 for null or text that is no number. */
    public static int parseInt(String s) {
        return (int) toLong(s);
    }

    /** Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTime(long ms) {
        long total = ms / 1000;
        long hour = total / 3600;
        long minute = (total % 3600) / 60;
        long second = total % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /** Keeps the difference between server and local time (seconds). */
    public static void setTimeOffset(long seconds) {
        timeOffset = seconds;
    }

    public static long getTimeOffset() {
        return timeOffset;
    }

    /** True when the date text (yyyy-MM-dd) is the calendar's day. */
    public static boolean isSameDay(Calendar calendar, String date) throws ParseException {
        Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        Calendar other = Calendar.getInstance();
        other.setTime(d);
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /** Base64 text (an image code) as bytes; null for null or empty text. */
    public static byte[] decode(String base64) {
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /** Hex digest of the text (see {@link UuidEncoder#encode(String)}). */
    public static String hash(String s) {
        return UuidEncoder.encode(s);
    }

    public static <T> ArrayList<T> toArrayList(T[] items) {
        return new ArrayList<T>(Arrays.asList(items));
    }
}
