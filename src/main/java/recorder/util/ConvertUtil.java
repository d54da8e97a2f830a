/*
 * Converts dp to pixels and parses numeric strings, returning a default value instead of throwing.
 */
package recorder.util;

import android.content.Context;
import android.util.TypedValue;

public class ConvertUtil {

    public static int dpToPx(Context context, float dp) {
        // The cast truncates toward zero; for example, 1.5 dp at density 1.5 gives 2.25, which is
        // returned as 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int parseIntOrZero(String intStr) {
        return parseIntOrDefault(intStr, 0);
    }

    public static int parseIntOrDefault(String intStr, int defaultValue) {
        // Null or empty input returns the default without attempting a parse.
        if (StringUtil.isEmpty(intStr)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrZero(String longStr) {
        return parseLongOrDefault(longStr, 0);
    }

    public static long parseLongOrDefault(String longStr, long defaultValue) {
        if (StringUtil.isEmpty(longStr)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(longStr);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
