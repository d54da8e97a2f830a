/*
 * Stores and reads the privacy agreement as one boolean in a private preferences file. The file
 * and the key are both named privacy_policy_show, and a missing value reads as false.
 */
package com.jalrirex.main.privacy;

import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

public class PrivacyPrefs {
    /**
     * 同意隐私
     */
    public static void setAgreed(boolean agreed) {
        SharedPreferences.Editor edit = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("privacy_policy_show", 0).edit();
        edit.putBoolean("privacy_policy_show", agreed);
        // commit writes synchronously, so an isAgreed call right after this sees the new value.
        edit.commit();
    }

    /**
     * 是否同意隐私协议
     */
    public static boolean isAgreed() {
        return BaseApplication.getInstance().getApplicationContext().getSharedPreferences("privacy_policy_show", 0).getBoolean("privacy_policy_show", false);
    }
}
