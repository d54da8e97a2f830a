/*
 * Stores search keywords in the "search_history" SharedPreferences under "search_list", as one
 * string with "@" after each keyword. getHistory splits the string back into a list, newest first.
 * addHistory moves a keyword to the front, dropping an earlier case-insensitive match, and
 * removeHistory deletes the first case-insensitive match. Writes use commit, so they finish before
 * the method returns.
 */
package com.jalrirex.app.search.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtil {
    /**
     * Every method here opens the preferences file by this name.
     */
    public static String PREFS_NAME = "search_history";

    public static void removeHistory(String title) {
        List<String> mData = getHistory();
        // getHistory returns null when nothing is stored, so removing from an empty history writes
        // nothing.
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (title.equalsIgnoreCase(mData.get(i))) {
                mData.remove(i);
                break;
            }
        }
        saveList(mData);
    }

    public static boolean addHistory(String keyword) {
        try {
            List<String> items = getHistory();
            // With no stored history, a new list is started instead.
            if (ObjectUtils.isNotEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    if (keyword.equalsIgnoreCase(items.get(i))) {
                        items.remove(i);
                        break;
                    }
                }
            }else {
                items = new ArrayList<String>();
            }
            // Example: stored [b, a] and keyword "A". The loop removes "a" at index 1, leaving
            // [b], and the insert gives [A, b], so the new casing replaces the old one.
            items.add(0, keyword);
            saveList(items);
            return true;
        }catch (Exception e) {
            Logger.debug("SpSearchHisUtil:saveSearchValue()"
                    + e.getMessage());
            return false;
        }
    }


    public static void clearHistory(){
        SharedPreferences pre = BaseApplication.getInstance()
                .getApplicationContext().getSharedPreferences(PREFS_NAME,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // clear() removes every key in this preferences file, not only the history list.
        editor.clear();
        editor.commit();
    }

    private static void saveList(List<String> list){
        SharedPreferences pre = BaseApplication.getInstance()
                .getApplicationContext().getSharedPreferences(PREFS_NAME,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        StringBuffer sb = new StringBuffer();
        for (String strs : list) {
            // [A, b] is stored as "A@b@". On reading, split("@") drops the trailing empty piece,
            // so the result is [A, b] again.
            sb.append(strs).append("@");
        }
        editor.putString("search_list", sb.toString());
        editor.commit();
    }

    public static ArrayList<String> getHistory() {
        SharedPreferences pre = BaseApplication.getInstance()
                .getApplicationContext().getSharedPreferences(PREFS_NAME,
                        Context.MODE_PRIVATE);
        String keyword = pre.getString("search_list", "");
        ArrayList<String> list = null;
        // An empty or missing string leaves the list null rather than empty.
        if (ObjectUtils.isNotEmpty(keyword)) {
            list = HashUtils.toArrayList(keyword.split("@"));
        }
        return list;
    }
}
