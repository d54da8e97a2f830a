/*
 * Persists the current user's profile in the "USER_INFO" file and a remembered username in a
 * separate "username" file. saveUser spreads a UserInfo across separate keys and stores the
 * third-party list as JSON. readUser rebuilds a UserInfo from those keys only when a non-empty
 * userID is stored. clearUser empties USER_INFO only. Most failures are logged through
 * Logger.debug instead of being thrown; getUsername has no try block.
 */
package com.jalrirex.app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.model.user.ThirdPart;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.JsonUtil;

import java.util.Arrays;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 用户信息 userInfo
 */

public class UserPrefs
{

    /**
     * 保存用户信息
     *
     * @param userInfo 用户信息
     */
    public static void saveUser(UserInfo userInfo)
    {
        // A null userInfo throws before commit and is only logged, so the stored profile is left
        // unchanged.
        try
        {
            SharedPreferences sp = BaseApplication.getInstance()
                    .getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Passing a null string to putString removes that key, so readUser later returns ""
            // for that field.
            editor.putString("userID", userInfo.getUserid());
            editor.putString("op_auth", userInfo.getAuth());
            editor.putString("userName", userInfo.getUsername());
            editor.putString("nickName", userInfo.getNickname());
            editor.putString("email", userInfo.getEmail());
            editor.putString("mobile", userInfo.getMobile());
            // The avatar is stored under "headIcon", and readUser passes it back to setAvatar.
            editor.putString("headIcon", userInfo.getAvatar());
            editor.putString("openID", userInfo.getOpenid());
            editor.putString("gender", userInfo.getGender());
            editor.putString("birthday", userInfo.getBirthday());
            editor.putString("is_fake", userInfo.getIs_fake());
            editor.putBoolean("is_thirdpart", userInfo.is_thirdpart());
            editor.putBoolean("is_editable", userInfo.isEditable());
            // The third-party list is kept as JSON text and parsed again in readUser.
            editor.putString("thirdpart", JsonUtil.toJson(userInfo.getThirdpart()));
            editor.putString("fuAddress", userInfo.getFuAddress());
            editor.putString("inviteCode", userInfo.getInvite_code());
            editor.putLong("regdate", userInfo.getRegdate());
            editor.putInt("point", userInfo.getPoint());

            // pwd is written only when it is non-empty. Saving a user without a password therefore
            // keeps any earlier pwd, and readUser returns that older value.
            if (ObjectUtils.isNotEmpty(userInfo.getPwd()))
            {
                editor.putString("pwd", userInfo.getPwd());
            }

            // Key names here must match readUser exactly, including the _640 suffix.
            editor.putBoolean("mobile_checked_640", userInfo.isMobile_checked());
            editor.putBoolean("email_checked_640", userInfo.isEmail_checked());
            editor.commit();
        } catch (Exception e)
        {
            Logger.debug("SpUserUtil:saveUser();" + e.getMessage());
        }
    }


    /**
     * 获取存在的用户信息
     *
     * @return UserInfo
     */
    public static UserInfo readUser()
    {
        // Stays null when no non-empty userID is stored, or when reading fails before the object
        // is created.
        UserInfo userInfo = null;
        try
        {
            SharedPreferences sp = BaseApplication.getInstance()
                    .getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            // userID marks a saved user; no other key is read until it passes this check.
            if (null != sp && ObjectUtils.isNotEmpty(sp.getString("userID", "")))
            {
                userInfo = new UserInfo();
                userInfo.setUserid(sp.getString("userID", ""));
                userInfo.setAuth(sp.getString("op_auth", ""));
                userInfo.setUsername(sp.getString("userName", ""));
                userInfo.setNickname(sp.getString("nickName", ""));
                userInfo.setEmail(sp.getString("email", ""));
                userInfo.setMobile(sp.getString("mobile", ""));
                userInfo.setAvatar(sp.getString("headIcon", ""));
                userInfo.setOpenid(sp.getString("openID", ""));
                userInfo.setFuAddress(sp.getString("fuAddress", ""));
                userInfo.setPwd(sp.getString("pwd", ""));
                userInfo.setGender(sp.getString("gender", ""));
                userInfo.setBirthday(sp.getString("birthday", ""));
                userInfo.setIs_fake(sp.getString("is_fake", ""));
                userInfo.setIs_thirdpart(sp.getBoolean("is_thirdpart", false));
                // is_editable defaults to true, unlike the other booleans here, which default to
                // false.
                userInfo.setEditable(sp.getBoolean("is_editable", true));
                userInfo.setPoint(sp.getInt("point", 0));
                userInfo.setRegdate(sp.getLong("regdate", 0));
                userInfo.setInvite_code(sp.getString("inviteCode", ""));

                // The third-party list is set only when non-empty JSON text was stored.
                if (ObjectUtils.isNotEmpty(sp.getString("thirdpart", "")))
                {
                    userInfo.setThirdpart(Arrays.asList(JsonUtil.fromJson(sp.getString("thirdpart", ""), ThirdPart.class)));

                }

                userInfo.setMobile_checked(sp.getBoolean("mobile_checked_640", false));
                userInfo.setEmail_checked(sp.getBoolean("email_checked_640", false));
            }
        } catch (Exception e)
        {
            Logger.debug("SpUserUtil:readUser();" + e.getMessage());
        }
        return userInfo;
    }


    public static String getUsername()
    {
        // The username lives in its own file, so clearUser does not remove it; reads return ""
        // when it is unset.
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("username", Context.MODE_PRIVATE);
        return sp.getString("username", "");
    }

    /**
     * Overwrites the single username entry; a null argument removes it, so getUsername then
     * returns "".
     */
    public static void saveUsername(String username)
    {
        try
        {
            SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("username", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString("username", username);
            editor.commit();
        } catch (Exception e)
        {
            Logger.debug("SpUserUtil:saveUser();" + e.getMessage());
        }
    }


    /**
     * 清除用户信息
     */
    public static void clearUser()
    {
        try
        {
            // After this runs, readUser returns null, while getUsername still returns the saved
            // name.
            SharedPreferences sp = BaseApplication.getInstance()
                    .getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e)
        {
            Logger.debug("SpUserUtil:clearUser():" + e.getMessage());
        }
    }

}
