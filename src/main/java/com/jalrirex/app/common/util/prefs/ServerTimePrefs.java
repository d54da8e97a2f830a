/*
 * Tracks the offset in seconds between server time and the device clock. saveTimeDiff sets the
 * static timeDiff and commits the same value to the file. getTimeDiff reloads from the file on
 * every call, so the stored value, or 0 after clearing, replaces whatever is held in memory.
 * getServerTimeMillis adds that offset, converted to milliseconds, to the device's current time.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

import core.util.base.Logger;

/**
 * 记录服务器时间差，并通过减去系统时间得出的差值。
 *
 * 使用方法：
 *  1)、当接收到服务器返回的时间戳时，调用saveTimeDiff方法，存入时间差到SP
 *  2)、getTimeDiff方法内部会自动加载时间差，不需要其他操作
 *
 */

public class ServerTimePrefs
{
    /**
     * The starting value is replaced on the first getTimeDiff call, which loads 0 if nothing is
     * stored.
     */
    public static long timeDiff = 10000000;//服务器时间与系统时间的差值.
    public static String fileName = "TIME_DIFF_STR";//服务器时间差保存的文件名


    /**
     * 参数为时间戳（秒）
     * 保存与系统时间差值到SP,并保存到全局变量
     *
     * @param serverTimeMillisecond 服务器时间戳
     */
    public static void saveTimeDiff(long serverTimeMillisecond) {
        //判断是否为0,一般不存在
        if (serverTimeMillisecond <= 0) {
            // A zero or negative timestamp leaves both memory and the file unchanged.
            return;
        }
        // Both sides are in seconds. A server value of 1000100 with device millis 1000000000 gives
        // 1000100 - 1000000 = 100.
        long diff = (serverTimeMillisecond - (System.currentTimeMillis() / 1000));
        try {
            timeDiff = diff;
            SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("time_diff", diff);
            editor.commit();
        } catch (Exception e) {
            Logger.debug("SpServerTimeUtil:saveTimeDiff()" + e.getMessage());
        }
    }

    /**
     * 清除保存与系统时间差
     */
    public static void clearTimeDiff() {
        try {
            SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            Logger.debug("SpServerTimeUtil:clearTimeDiff():" + e.getMessage());
        }
    }

    /**
     * 获取服务器时间戳与系统时间戳的差;单位:秒
     *
     * @return 时间戳差
     */
    public static long getTimeDiff()
    {
        // Reloading means the 10000000 set by resetTimeDiff is replaced by 0, because that method
        // also cleared the file.
        loadTimeDiff();
        return timeDiff;
    }

    /**
     * 获取服务器时间毫秒数
     */
    public static long getServerTimeMillis()
    {
        // With an offset of 100, this returns device millis plus 100000.
        return System.currentTimeMillis() + (getTimeDiff()) * 1000;
    }


    /**
     * 加载时间差到全局变量
     */
    public static void loadTimeDiff()
    {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        timeDiff = sp.getLong("time_diff", 0);
    }

    /**
     * 重置时间差
     */
    public static void resetTimeDiff()
    {
        timeDiff = 10000000;
        clearTimeDiff();
    }
}
