package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.model.VerifyCategory;

/**
 * Verified-user marks kept on the device: which users are verified and in which category.
 */
public class VerifyUtils {

    private static final String PREFS = "VERIFIED_USERS";
    private static final String KEY_CATEGORIES = "#categories";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isVerifiedUser(Context context, String userId) {
        return userId != null && prefs(context).contains(userId);
    }

    public static void saveVerifiedUser(Context context, String userId, String categoryId) {
        if (userId == null) return;
        prefs(context).edit().putString(userId, categoryId == null ? "" : categoryId).apply();
    }

    public static void removeVerifiedUser(Context context, String userId) {
        if (userId == null) return;
        prefs(context).edit().remove(userId).apply();
    }

    /** The stored verification category of the user, null when not verified or unknown. */
    public static VerifyCategory getVerifyCategory(Context context, String userId) {
        if (!isVerifiedUser(context, userId)) return null;
        String catId = prefs(context).getString(userId, "");
        String json = prefs(context).getString(KEY_CATEGORIES, null);
        if (json == null) return null;
        try {
            java.util.List<VerifyCategory> categories = com.alibaba.fastjson.JSON.parseArray(json, VerifyCategory.class);
            for (VerifyCategory category : categories) {
                if (category != null && catId.equals(category.getCatid())) return category;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Keeps the verification categories (a JSON array from the server) for later lookups. */
    public static void saveVerifyInfo(Context context, String categoriesJson) {
        prefs(context).edit().putString(KEY_CATEGORIES, categoriesJson).apply();
    }
}
