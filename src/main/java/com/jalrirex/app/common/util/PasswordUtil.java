package com.jalrirex.app.common.util;

import com.jalrirex.app.common.util.crypto.AesUtil;

/**
 * Encrypts the password kept with the signed-in user (AES-CBC, Base64 text).
 */
public class PasswordUtil {

    /** Placeholder key and IV (16 bytes each). */
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String IV = "YOUR_AES_IV_16B_";

    /** The encrypted password, "" for an empty one. */
    public static String encrypt(String password) {
        if (password == null || password.length() == 0) return "";
        try {
            return AesUtil.encryptToBase64(password, KEY.getBytes("utf-8"), IV.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
