package com.jalrirex.app.common.util;

import java.lang.reflect.Method;

/**
 * Huawei EMUI detection from the system properties.
 */
public class EmotionUtils {

    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";

    /** The EMUI version text, e.g. "EmotionUI_4.1"; "" on other systems. */
    public static String getEmotionVersion() {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method get = sp.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, KEY_EMUI_VERSION, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isEmotionUI() {
        return getEmotionVersion().length() > 0;
    }
}
