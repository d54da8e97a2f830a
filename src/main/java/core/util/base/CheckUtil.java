package core.util.base;

/**
 * Same check as {@link ObjectUtils#isNotEmpty(Object)}, under the name some callers use.
 */
public class CheckUtil {

    public static boolean isNotEmpty(Object o) {
        return ObjectUtils.isNotEmpty(o);
    }
}
