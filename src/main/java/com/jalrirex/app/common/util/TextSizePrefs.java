package com.jalrirex.app.common.util;

import android.content.Context;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * The reader's chosen text size level, 0 (smallest) to 4 (largest); 1 is the standard size.
 */
public class TextSizePrefs {

    private static final String PREFS = "TEXT_SIZE";
    private static final String KEY_LEVEL = "level";
    public static final int DEFAULT_LEVEL = 1;

    public static int getLevel() {
        int level = BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_LEVEL, DEFAULT_LEVEL);
        return Math.max(0, Math.min(4, level));
    }

    public static void setLevel(int level) {
        BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putInt(KEY_LEVEL, Math.max(0, Math.min(4, level))).apply();
    }
}
