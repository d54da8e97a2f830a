/*
 * Keeps small values in private SharedPreferences of the application context. The caller names the
 * file, and each value lives under a fixed key in it: a check time string and a task count.
 */
package com.jalrirex.app.points.notice.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

public class PointsPrefs {

    public static void saveCheckTime(String fileName, String value) {
        Context ctx = BaseApplication.getInstance().getApplicationContext();
        SharedPreferences sp = ctx.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("check_time", value);
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }

    public static String getCheckTime(String fileName) {
        Context ctx = BaseApplication.getInstance().getApplicationContext();
        SharedPreferences sp = ctx.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        // A file that never had a check time saved yields "0000-00-00".
        return sp.getString("check_time", "0000-00-00");
    }

    /**
     * The day's task count the home screen fetched, kept beside the check time in the user's
     * preferences file under "task_count".
     */
    public static void saveTaskCount(String fileName, Object value) {
        Context ctx = BaseApplication.getInstance().getApplicationContext();
        SharedPreferences sp = ctx.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        // String.valueOf turns a null value into the text "null".
        sp.edit().putString("task_count", String.valueOf(value)).commit();
    }
}
