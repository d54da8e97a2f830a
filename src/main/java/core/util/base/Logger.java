package core.util.base;

import android.util.Log;

/**
 * Debug log of the app. Switched off by the application at start ({@code Logger.enabled = false}).
 */
public class Logger {

    public static boolean enabled = true;

    private static final String TAG = "Logger";

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
