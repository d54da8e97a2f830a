package core.util.base;

/**
 * Date text under the name some callers use; formats through {@link DateUtils}.
 */
public class DateUtil {

    public static String format(long ms, String pattern) {
        return DateUtils.formatDate(ms, pattern);
    }
}
