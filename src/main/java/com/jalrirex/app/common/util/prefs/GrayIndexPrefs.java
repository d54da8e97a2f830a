/*
 * Holds an int index under indexKey and a string under grayKey in one private file. Each public
 * method hands off to a private helper that opens the file through the BaseApplication instance.
 * Writes commit synchronously, and reads give 0 and "" when nothing is set. clearGrayIndex empties
 * the file, so both values return to those defaults.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 灰度测试的index记录
 */

public class GrayIndexPrefs
{
    public static String fileName = "gray_index_name";//键值名自定义
    public static String indexKey = "gray_index_key";//键名自定义
    public static String grayKey = "gray_key";//键名自定义


    /**
     * Stores appid unchanged as the index.
     */
    public static void setGrayIndex(int appid)
    {
        saveInt(fileName, indexKey, appid);
    }

    /**
     * Returns "" rather than null when no string was saved.
     */
    public static String getGrayKey()
    {
        return readString(fileName, grayKey);
    }

    /**
     * Returns 0 when unset, so a saved 0 reads the same as a missing value.
     */
    public static int getGrayIndex()
    {
        return readInt(fileName, indexKey);
    }

    public static void setGrayKey(String appVersionName)
    {
        saveString(fileName, grayKey, appVersionName);
    }

    private static String readString(String fileName, String key)
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    private static void saveInt(String fileName, String key, int value)
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static void saveString(String fileName, String key, String value)
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static int readInt(String fileName, String key)
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }


    public static void clearGrayIndex()
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // Removes both indexKey and grayKey at once.
        editor.commit();
    }
}
