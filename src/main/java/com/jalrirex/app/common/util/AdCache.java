/*
 * Caches ad objects and one "ad clicked" flag for the app. Ads are written as fastjson JSON text
 * through PrefsStore, stored under AppConstants.adDir plus the caller's key, and read back with
 * GsonHelper. Because of that, each AdBean field must map to the same JSON name in both libraries.
 * The flag is kept in a separate private SharedPreferences file named by AD_SP_NAME. An empty key
 * makes each key-based call do nothing or return null, and exceptions are printed rather than
 * thrown.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.BaseApplication;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

/**
 * 广告缓存
 */
public class AdCache {

    /**
     * 缓存广告
     * @param key
     * @param ad
     */
    public static void saveAd(String key,AdBean ad){
        if (!ObjectUtils.isNotEmpty(key)) return;
        try {
            // An empty ad is treated as a removal, so the entry for the key is deleted through
            // PrefsStore.deleteFile.
            if (ObjectUtils.isNotEmpty(ad)) {
                PrefsStore.save(AppConstants.adDir + key, JSON.toJSONString(ad));
            } else {
                deleteAd(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告
     * @param key
     * @return
     */
    public static AdBean loadAd(String key){
        if( !ObjectUtils.isNotEmpty(key)) return null;
        try {
            String adString = PrefsStore.getString(AppConstants.adDir + key);
            // A read or parse exception is caught below and the method returns null.
            return new GsonHelper<AdBean>().parseObject(adString, AdBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断一个广告是否被点击过
     * @return
     */
    public static boolean isAdClicked(){
        return getPrefBoolean(AdCache.AD_SP_NAME,AD_CLICK_KEY,false);
    }

    /**
     * 删除缓存广告
     * @param key
     */
    public static void deleteAd(String key){
        if(!ObjectUtils.isNotEmpty(key)) return;
        try {
            PrefsStore.deleteFile(AppConstants.adDir + key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击状态保存
     * @param clicked
     */
    public static void setAdClicked(boolean clicked){
        putPrefBoolean(AdCache.AD_SP_NAME,AD_CLICK_KEY,clicked);
    }

    private static void putPrefBoolean(String name,String key,boolean value){
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the flag is stored by the time setAdClicked returns.
        editor.commit();
    }

    private static boolean getPrefBoolean(String name,String key,boolean def){
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getBoolean(key,def);
    }

    /**
     * Wipes the whole AD_SP_NAME file, which in this class holds only the click flag; ads stored
     * through PrefsStore stay.
     */
    public static void clearAdPrefs(){
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(AdCache.AD_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Not final: reassigning it moves every later flag read, write and clear to another
     * preferences file.
     */
    public static String AD_SP_NAME = "ad_sp";
    public static String AD_CLICK_KEY = "is_ad_click";
}
