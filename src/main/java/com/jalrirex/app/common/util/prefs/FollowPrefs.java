/*
 * Keeps one follow flag for each pair of source type and column id, each in its own preferences
 * file named from both values. saveFollowStatus commits the flag, and getFollowStatus reads it as
 * false when it was never saved.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 按来源类型和栏目id记录关注状态
 */

public class FollowPrefs
{
    /**
     * 记录关注状态
     */
    public static void saveFollowStatus(String camefromType, String columnId, boolean isFollow)
    {
        // The file name joins the two values with an underscore, so "a" and "7" give "a_7". A null
        // value becomes the text "null".
        SharedPreferences sp = BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences(camefromType + "_" + columnId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("follow_status", isFollow);
        editor.commit();
    }

    /**
     * 获取关注状态，默认未关注
     */
    public static boolean getFollowStatus(String camefromType, String columnId)
    {
        return BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences(camefromType + "_" + columnId, Context.MODE_PRIVATE)
                .getBoolean("follow_status", false);
    }
}
