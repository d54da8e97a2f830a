/*
 * Caches a PointUserRankBean as Gson JSON in the private "rank_data" preferences file under a key
 * the caller chooses, and reads it back; saving to the same key overwrites the earlier value.
 */
package com.jalrirex.action.cache;

import android.app.Activity;
import android.content.SharedPreferences;

import core.util.base.ObjectUtils;

import com.jalrirex.action.model.PointUserRankBean;
import com.jalrirex.app.common.ui.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 排名缓存数据
 */
public class RankCache {

    public static void saveRankData(String key, PointUserRankBean data) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("rank_data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        Gson gson = new Gson();
        editor.putString(key, gson.toJson(data));
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    public static PointUserRankBean loadRankData(String key) {

        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("rank_data", Activity.MODE_PRIVATE);
        String json = sp.getString(key, "");
        // An absent key yields the default "", so a key with nothing cached returns null.
        if (!ObjectUtils.isNotEmpty(json)) {
            return null;
        }
        PointUserRankBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PointUserRankBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return bean;
    }
}
