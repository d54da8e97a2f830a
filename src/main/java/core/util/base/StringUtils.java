package core.util.base;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return ObjectUtils.isNotEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return !ObjectUtils.isNotEmpty(s);
    }

    /** The text between the first open and the next close after it; null when either is missing. */
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        int start = str.indexOf(open);
        if (start == -1) {
            return null;
        }
        int end = str.indexOf(close, start + open.length());
        if (end == -1) {
            return null;
        }
        return str.substring(start + open.length(), end);
    }
}
