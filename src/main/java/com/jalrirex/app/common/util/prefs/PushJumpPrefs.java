/*
 * Saves a push message's jump target and title in the "PUSH_JUMP_MODEL" file so they can be read
 * later. savePushJump copies three ints and two strings from the JumpModel, plus the title.
 * loadPushJump builds a new JumpModel from those keys, getPushTitle reads the title on its own,
 * and clearPushJump removes everything. Each method catches exceptions and prints the stack trace,
 * so a failure leads to default values or a write that never happens.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 记录推送消息的跳转信息
 */

public class PushJumpPrefs
{
    /**
     * 记录跳转信息
     */
    public static void savePushJump(JumpModel model, String title)
    {
        // A null model throws before commit, so the previously stored values remain.
        try
        {
        SharedPreferences sp = BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences("PUSH_JUMP_MODEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("auth", model.getAuth());
        editor.putInt("check", model.getCheck());
        editor.putInt("login", model.getLogin());
        editor.putString("switch_type", model.getSwitch_type());
        editor.putString("switch_value_android", model.getSwitch_value_android());
        editor.putString("title", title);
        editor.commit();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取跳转信息
     */
    public static JumpModel loadPushJump()
    {
        // Created before the try so that a failure still returns a model, holding only the fields
        // set before the exception.
        JumpModel model = new JumpModel();

        try
        {
        // The title is not loaded here; getPushTitle reads it separately.
        SharedPreferences sp = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("PUSH_JUMP_MODEL", Context.MODE_PRIVATE);
        model.setAuth(sp.getInt("auth", 0));
        model.setCheck(sp.getInt("check", 0));
        model.setLogin(sp.getInt("login", 0));
        model.setSwitch_type(sp.getString("switch_type", ""));
        model.setSwitch_value_android(sp.getString("switch_value_android", ""));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 获取跳转信息标题
     */
    public static String getPushTitle()
    {
        // Stays "" both when nothing was saved and when reading fails.
        String title = "";

        try
        {
            SharedPreferences sp = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("PUSH_JUMP_MODEL", Context.MODE_PRIVATE);
            title = sp.getString("title", "");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return title;
    }

    /**
     * 清除推送跳转数据
     *
     */
    public static void clearPushJump()
    {
        try
        {
            SharedPreferences sp = BaseApplication.getInstance().getApplicationContext()
                    .getSharedPreferences("PUSH_JUMP_MODEL", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
