/*
 * Keeps two separate non-Wi-Fi notice settings in the "no_wifi_notice" file. The first is a mode
 * string, stored under a key with the same name as the file, which defaults to "every_time". The
 * second is an is_notice boolean that defaults to false. Each setter commits only its own key and
 * leaves the other one unchanged.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 非Wifi提醒
 */

public class NoWifiPrefs
{
    /**
     * 设置提醒模式
     */
    public static void setNoWifiNoticeMode(String mode)
    {
        SharedPreferences sp = BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences("no_wifi_notice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The key is the same text as the file name, and getNoWifiNoticeMode must use that same
        // literal.
        editor.putString("no_wifi_notice", mode);
        editor.commit();
    }

    /**
     * 获取是否需要提醒
     */
    public static  boolean isNoWifiNotice()
    {
        // Reads only the flag written by setNoWifiNotice; the mode string does not affect it.
        return BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences("no_wifi_notice", Context.MODE_PRIVATE)
                .getBoolean("is_notice", false);
    }
    
    /**
     * 获取提醒模式，默认每次提醒
     */
    public static String getNoWifiNoticeMode()
    {
        return BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences("no_wifi_notice", Context.MODE_PRIVATE)
                .getString("no_wifi_notice", "every_time");
    }

    /**
     * 设置提醒
     */
    public static void setNoWifiNotice(boolean value)
    {
        SharedPreferences sp = BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences("no_wifi_notice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("is_notice", value);
        editor.commit();
    }
}
