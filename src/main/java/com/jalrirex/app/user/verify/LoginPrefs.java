/*
 * Stores the two values behind shouldShowVerify's show cycle in the private SharedPreferences file
 * ver_login: a show count and the server-time millis at which the cycle began. Both read back as 0
 * until first written.
 */
package com.jalrirex.app.user.verify;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

public class LoginPrefs {
    public static String PREF_NAME = "ver_login";
    public static String KEY_LOGIN_TIMES = "ver_login_times";
    public static String KEY_LOGIN_INTERVAL = "ver_login_interval";

    public static void setLoginTimes(int loginTimes){
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_LOGIN_TIMES, loginTimes);
        // commit writes to storage before returning, so the next getter call sees the new value;
        // setLoginInterval works the same way.
        editor.commit();
    }

    public static int getLoginTimes(){
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_LOGIN_TIMES, 0);
    }

    public static void setLoginInterval(long loginInterval){
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_LOGIN_INTERVAL, loginInterval);
        editor.commit();
    }

    public static long getLoginInterval(){
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // shouldShowVerify reads this 0 as a sign that the page was never shown.
        return preferences.getLong(KEY_LOGIN_INTERVAL, 0L);
    }
}
