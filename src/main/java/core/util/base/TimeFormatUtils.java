package core.util.base;

/**
 * A duration in milliseconds as clock text; formats through {@link HashUtils#formatTime(long)}.
 */
public class TimeFormatUtils {

    public static String formatDuration(long ms) {
        return HashUtils.formatTime(ms);
    }
}
