package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.crypto.AesUtil;

import java.security.SecureRandom;

/**
 * Encrypts the password kept with the signed-in user (AES-CBC with this install's own random key,
 * kept in the app's private preferences; each result is a fresh random IV followed by the
 * ciphertext, as Base64 text).
 */
public class PasswordUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The encrypted password, "" for an empty one. */
    public static String encrypt(String password) {
        if (password == null || password.length() == 0) return "";
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            byte[] out = AesUtil.encrypt(password.getBytes("utf-8"), key(), iv);
            byte[] all = new byte[iv.length + out.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(out, 0, all, iv.length, out.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** This install's 16-byte key, made and stored on first use. */
    private static synchronized byte[] key() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("PWD_KEY", Context.MODE_PRIVATE);
        String saved = sp.getString("key", null);
        if (saved != null) return Base64.decode(saved, Base64.NO_WRAP);
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        sp.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }
}
