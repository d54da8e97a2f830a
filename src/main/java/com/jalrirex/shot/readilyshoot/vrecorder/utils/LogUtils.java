/*
 * Only logDebug writes anything, to the Android debug log under a fixed tag; the other three
 * methods ignore their arguments.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.utils;

import android.util.Log;

public class LogUtils {
    public static void logTagged(String tag, String message) {
    }

    public static void logDebug(String message) {
        Log.d("[VCameraDemo]", message);
    }

    public static void logError(Throwable e) {
    }

    public static void logNote(String message) {
    }
}
