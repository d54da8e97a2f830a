/*
 * Reads and writes the body text size step in a private preferences file of the application, so
 * the value survives restarts.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 正文字号档位（0 到 4），文章页双指缩放与字号设置共用
 */
public class TextSizeUtils {

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("NAME_TEXT_SIZE", Context.MODE_PRIVATE);
    }

    public static int getTextSizeIndex() {
        // Step 1 is returned until a value has been stored.
        return prefs().getInt("KEY_TEXT_SIZE_INDEX", 1);
    }

    public static void setTextSizeIndex(int index) {
        prefs().edit().putInt("KEY_TEXT_SIZE_INDEX", index).apply();
    }
}
