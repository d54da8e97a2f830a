/*
 * Stores two on/off location settings as booleans in the "gps_sp" preferences file. Each public
 * setter and getter forwards to one of two private helpers, and each helper opens the file through
 * the application instance. Both settings read as true until a setter stores false.
 */
package com.jalrirex.main.util.preferences;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 定位相关设置
 */
public class GpsPrefs {
    public static String prefName = "gps_sp";
    public static String publicAccountKey = "gps_set_public_account";
    public static String areaInfoKey = "gps_set_area_infor";

    public static void setAreaInfoEnabled(boolean isEnabled) {
        writeBoolean(prefName, areaInfoKey, isEnabled);
    }

    public static void setPublicAccountEnabled(boolean isEnabled) {
        writeBoolean(prefName,publicAccountKey, isEnabled);
    }

    public static boolean isAreaInfoEnabled() {
        return readBoolean(prefName, areaInfoKey, true);
    }

    public static boolean isPublicAccountEnabled() {
        return readBoolean(prefName, publicAccountKey, true);
    }

    /**
     * Returns defaultValue when the key is absent, so on a fresh install both public getters
     * report the feature as enabled.
     */
    private static boolean readBoolean(String fileName, String key, boolean defaultValue) {
        Application instance = BaseApplication.getInstance();
        SharedPreferences preferences = instance.getSharedPreferences(fileName, Activity.MODE_PRIVATE);//读取preferences
        return preferences.getBoolean(key, defaultValue);
    }

    private static void writeBoolean(String fileName, String key, boolean value) {
        Application instance = BaseApplication.getInstance();
        SharedPreferences preferences = instance.getSharedPreferences(fileName, Activity.MODE_PRIVATE);//读取preferences
        SharedPreferences.Editor edit = preferences.edit();//创建修改器
        edit.putBoolean(key,value);
        // commit() writes synchronously on the calling thread, so the new value is on disk before
        // the setter returns, unlike apply().
        edit.commit();//提交修改
    }
}
