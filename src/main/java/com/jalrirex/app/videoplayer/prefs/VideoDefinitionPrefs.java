/*
 * Keeps one integer, the chosen video definition, in the private "video" SharedPreferences file of
 * the application context so that later plays can read it back. A value that
 * ObjectUtils.isNotEmpty rejects clears the file instead of being stored.
 */
package com.jalrirex.app.videoplayer.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 视频分辨率存储
 *
 */
public class VideoDefinitionPrefs {
    /**
     * 保存分辨率类型
     */
    public static void saveDefinition(int definition){
        if(ObjectUtils.isNotEmpty(definition)){
            SharedPreferences sp = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("video",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("video_definition",definition);
            // commit writes synchronously, so a getDefinition call right after this one sees the
            // new value.
            editor.commit();
        }else {
            clearDefinition();
        }
    }

    /**
     * 返回分辨率
     */
    public static int getDefinition(){
        SharedPreferences sp = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("video",Context.MODE_PRIVATE);
        // -1 means nothing is stored, for example after clearDefinition.
        return sp.getInt("video_definition",-1);
    }

    /**
     * 清除分辨率存储
     */
    public static void clearDefinition(){
        SharedPreferences sp = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("video",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in the "video" file, not only video_definition.
        editor.clear();
        editor.commit();
    }
}
