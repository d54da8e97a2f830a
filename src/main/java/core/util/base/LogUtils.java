package core.util.base;

/**
 * Debug log under the name some callers use; writes through {@link Logger}.
 */
public class LogUtils {

    public static void debug(String msg) {
        Logger.debug(msg);
    }
}
