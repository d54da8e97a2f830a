/*
 * Returns the string stored in the preferences file whose name equals the key. The same text names
 * both the file and the key inside it, and the result is "" when the value is unset.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 读取指定sp
 */

public class PrefsKeyReader
{
    public static String getStringByKey(String key)
    {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(key
                , Context.MODE_PRIVATE);

        return sp.getString(key, "");
    }
}
