/*
 * Persists the elder-mode choice as one boolean in the private file fileName under keyName.
 * setElderMode commits it, and isElderMode reads it with false as the default. clearElderMode
 * empties the file, so the next read gives false again.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 老年模式中的用户意志选择
 *
 */

public class ElderPrefs
{
    /**
     * These names are public and not final, so reassigning one also redirects clearElderMode.
     */
    public static String fileName = "elder_sp";//键值名自定义
    public static String keyName = "elder_sp_key";//键名自定义


    public static void setElderMode(boolean isElderMode)
    {
        saveBoolean(fileName, keyName, isElderMode);
    }

    public static boolean isElderMode()
    {
        return readBoolean(fileName, keyName, false);
    }


    /**
     * 读取数据
     *
     * @param fileName sp的名称
     * @param key      键
     * @return 返回值
     */
    private static boolean readBoolean(String fileName, String key, boolean defaultValue)
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 保存数据
     *
     * @param fileName sp的名称
     * @param key      键名
     * @param value    值
     */
    private static void saveBoolean(String fileName, String key, boolean value)
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void clearElderMode()
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the file, not only keyName.
        editor.clear();
        editor.commit();
    }
}
