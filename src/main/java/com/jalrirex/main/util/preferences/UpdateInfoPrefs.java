/*
 * Persists an AppUpdateInfor as separate typed keys in the "UPDATE_INFO" preferences file and
 * rebuilds an object from them. saveUpdateInfo and getUpdateInfo must agree on each key's name and
 * type, because SharedPreferences throws ClassCastException when a key is read with a different
 * type than it was written with. Permissions are stored as a string set, so their order and any
 * duplicates are lost across a save and load. After clearUpdateInfo, getUpdateInfo returns an
 * object filled with defaults.
 */
package com.jalrirex.main.util.preferences;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.ui.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 更新信息
 */
public class UpdateInfoPrefs {

    public static String prefName = "UPDATE_INFO";

    /**
     *清除所有保存信息
     */
    public static void clearUpdateInfo() {
        SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences(prefName, Activity.MODE_PRIVATE);//读取preferences
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key, so the next getUpdateInfo yields empty strings, zero numbers, false
        // flags and an empty permission list.
        editor.clear();
        editor.commit();
    }

    /**
     *获取更新信息
     */
    public static AppUpdateInfor getUpdateInfo() {
        // A new object is always built and returned, never null, even when nothing has been saved.
        AppUpdateInfor updateInfor = new AppUpdateInfor();
        Application instance = BaseApplication.getInstance();
        SharedPreferences prefs = instance.getSharedPreferences(prefName, Activity.MODE_PRIVATE);//读取preferences
        updateInfor.setVersion(prefs.getString("version", ""));
        updateInfor.setVersion_code(prefs.getInt("version_code", 0));
        updateInfor.setRevision_code(prefs.getInt("revision_code", 0));
        updateInfor.setUpdate_time(prefs.getLong("update_time", 0));
        updateInfor.setSize(prefs.getLong("size", 0));
        updateInfor.setSystem(prefs.getString("system", ""));

        // A null default marks a missing key; the emptiness check below then leaves permissions as
        // an empty list rather than null.
        Set<String> stringSet = prefs.getStringSet("permissions", null);
        List<String> permissions  = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(stringSet)) {
            Iterator<String> iterator = stringSet.iterator();
            while (iterator.hasNext()){
                permissions.add(iterator.next());
            }
        }
        updateInfor.setPermissions(permissions);

        updateInfor.setDescription(prefs.getString("description", ""));
        updateInfor.setDownload_url(prefs.getString("download_url", ""));
        updateInfor.setIs_update(prefs.getBoolean("is_update",false));
        updateInfor.setIs_force_update(prefs.getBoolean("is_force_update", false));
        return updateInfor;
    }

    /**
     *保存更新信息
     */
    public static void saveUpdateInfo(AppUpdateInfor updateInfor) {
        // Any exception while saving, for example from a null updateInfor, is only logged. Because
        // commit() is the last step, nothing from that call is written in that case.
        try {
            SharedPreferences prefs =  BaseApplication.getInstance().getSharedPreferences(prefName, Activity.MODE_PRIVATE);//读取preferences
            SharedPreferences.Editor edit = prefs.edit();//创建修改器
            // SharedPreferences treats putString with a null value as removing that key, so a null
            // version reads back as the empty default.
            edit.putString("version", updateInfor.getVersion());
            edit.putInt("version_code", updateInfor.getVersion_code());
            edit.putInt("revision_code", updateInfor.getRevision_code());
            edit.putLong("update_time", updateInfor.getUpdate_time());
            edit.putLong("size", updateInfor.getSize());
            edit.putString("system", updateInfor.getSystem());

            List<String> permissions =updateInfor.getPermissions();
            // A HashSet drops duplicates and list order; for example, ["a", "a", "b"] is saved as
            // two entries in no fixed order.
            Set<String> set = new HashSet<>();
            if (ObjectUtils.isNotEmpty(permissions)) {
                for (int i = 0; i < permissions.size(); i++) {
                    set.add(permissions.get(i));
                }
            }
            // An empty set is still written when there are no permissions, and it reads back as an
            // empty list.
            edit.putStringSet("permissions", set);

            edit.putString("description", updateInfor.getDescription());
            edit.putString("download_url", updateInfor.getDownload_url());
            edit.putBoolean("is_update", updateInfor.is_update());
            edit.putBoolean("is_force_update", updateInfor.is_force_update());
            edit.commit();//提交修改
        }catch (Exception e){
            Logger.debug("SpUpdateInforUtils:saveUpdateInfor();" + e.getMessage());
        }
    }
}
