/*
 * Stores the auto-play switch as one boolean under keyName in the private file fileName.
 * setAutoPlay writes it through saveBoolean, and isAutoPlay reads it back, giving true until a
 * value has been saved. Both helpers get their preferences from the BaseApplication instance.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 自动播放开关.
 *
 * 默认为:开启状态
 *
 */

public class AutoPlayPrefs
{
    /**
     * These names are public and not final, so changing one at runtime points later reads and
     * writes at another place. Reads there fall back to the default.
     */
    public static String fileName = "auto_play_sp";//键值名自定义
    public static String keyName = "auto_play_sp_key";//键名自定义


    // 自动播放开关，默认为true
    public static void setAutoPlay(boolean isAutoPlay)
    {
        saveBoolean(fileName, keyName, isAutoPlay);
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
        // commit writes synchronously and blocks the calling thread until it is done.
        editor.commit();
    }

    public static boolean isAutoPlay()
    {
        return readBoolean(fileName, keyName, true);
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
}
