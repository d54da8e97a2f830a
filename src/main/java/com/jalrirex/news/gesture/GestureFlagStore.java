/*
 * Stores one boolean for the gesture guide in a private SharedPreferences file. It writes with
 * apply and reads back with false as the default when the flag was never set.
 */
package com.jalrirex.news.gesture;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 手势操作引导的标记
 */
public class GestureFlagStore {
    
    public static void setGestureEnabled(boolean enabled) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("NAME_GESTURES_FLAG",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("KEY_GESTURES_FLAG", enabled);
        // apply writes to disk in the background, but a later isGestureEnabled call already sees
        // the new value in memory.
        editor.apply();
    }
    
    public static boolean isGestureEnabled() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("NAME_GESTURES_FLAG",
                Context.MODE_PRIVATE);
        return sp.getBoolean("KEY_GESTURES_FLAG", false);
    }
}
