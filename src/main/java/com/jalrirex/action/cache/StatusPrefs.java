/*
 * Stores one boolean under the fixed key "status" in a private preferences file named by keys, so
 * each distinct name holds its own flag.
 */
package com.jalrirex.action.cache;

import android.app.Activity;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 存储状态
 */
public class StatusPrefs {

    public static void putStatus(String keys, boolean value) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(keys, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("status", value);
        editor.commit();
    }
}
