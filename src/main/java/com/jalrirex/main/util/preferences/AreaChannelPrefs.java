/*
 * Reads the channel string stored under keyName in the "area_channel" preferences file, and can
 * empty that whole file. Both methods open the file through the application instance from
 * BaseApplication.
 */
package com.jalrirex.main.util.preferences;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 区域信息
 */
public class AreaChannelPrefs {


    public static String prefName = "area_channel";
    public static String keyName = "area_channel_key";
    /**
     *清除本地保存的资源
     */
    public static void clearChannel(){
        Application instance = BaseApplication.getInstance();
        SharedPreferences prefs = instance.getSharedPreferences(prefName, Activity.MODE_PRIVATE);//读取preferences
        SharedPreferences.Editor edit = prefs.edit();//创建修改器
        // clear() removes every key in this file, not only keyName, and commit() writes the change
        // before returning.
        edit.clear();
        edit.commit();//提交修改
    }

    /**
     * 获取本地保存的渠道
     */
    public static String getChannel(){
        Application instance = BaseApplication.getInstance();
        SharedPreferences prefs = instance.getSharedPreferences(prefName, Activity.MODE_PRIVATE);//读取preferences
        // Returns an empty string when the key was never stored or the file has been cleared.
        String  channelId=prefs.getString(keyName,"");

        return channelId;
    }
}
