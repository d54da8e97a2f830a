package com.jalrirex.app.common.util;

import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.prefs.UserPrefs;

/**
 * The signed-in user: kept in memory and stored in SharedPreferences through UserPrefs, so the
 * login survives a restart. No user is signed in while no user id is stored.
 */
public class UserSession {

    private static UserInfo userInfo;
    private static boolean loaded;

    /** The signed-in user, or null when nobody is signed in. */
    public static synchronized UserInfo getUserInfo() {
        if (!loaded) {
            userInfo = UserPrefs.readUser();
            loaded = true;
        }
        return userInfo;
    }

    public static boolean isLogin() {
        UserInfo info = getUserInfo();
        return info != null && info.getUserid() != null && info.getUserid().length() > 0;
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId() {
        UserInfo info = getUserInfo();
        return info == null || info.getUserid() == null ? "" : info.getUserid();
    }

    /** The auth token of the signed-in user, "" when nobody is signed in. */
    public static String getAuth() {
        UserInfo info = getUserInfo();
        return info == null || info.getAuth() == null ? "" : info.getAuth();
    }

    /** Stores the user returned by a login or profile request. */
    public static synchronized void saveUserInfo(UserInfo info) {
        if (info == null) return;
        UserPrefs.saveUser(info);
        userInfo = info;
        loaded = true;
    }

    public static void saveNickname(String nickname) {
        UserInfo info = getUserInfo();
        if (info == null) return;
        info.setNickname(nickname);
        saveUserInfo(info);
    }

    public static void saveMobile(String mobile) {
        UserInfo info = getUserInfo();
        if (info == null) return;
        info.setMobile(mobile);
        saveUserInfo(info);
    }

    public static void setAvatarUrl(String avatar) {
        UserInfo info = getUserInfo();
        if (info == null) return;
        info.setAvatar(avatar);
        saveUserInfo(info);
    }

    /** Signs the user out: forgets the stored user. */
    public static synchronized void clear() {
        UserPrefs.clearUser();
        userInfo = null;
        loaded = true;
    }
}
