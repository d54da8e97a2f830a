package core.util.base;

public class StringUtil {

    public static boolean isNotEmpty(String s) {
        return ObjectUtils.isNotEmpty(s);
    }

    /** True when both are non-null and str contains search. */
    public static boolean contains(String str, String search) {
        return str != null && search != null && str.contains(search);
    }
}
