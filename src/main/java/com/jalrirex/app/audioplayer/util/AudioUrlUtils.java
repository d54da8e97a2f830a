/*
 * Compares audio URLs by the part before the first question mark, so two links that differ only in
 * their query, such as a timestamp, count as the same.
 */
package com.jalrirex.app.audioplayer.util;

import core.util.base.ObjectUtils;

/**
 * 音频的url处理工具，如判断是否是同一个url
 */
public class AudioUrlUtils {
    /**
     * 默认id为-1
     */
    public static long defaultId = -1L;

    /**
     * 根据url是否相同，判断是否相同url（时间戳后面的不同）
     */
    public static boolean isSameUrl(String localeUrl, String newUrl) {
        // Example: "x.mp3?t=1" and "x.mp3?t=2" both reduce to "x.mp3" and match; if either input
        // fails the isNotEmpty check, the result is false.
        if (ObjectUtils.isNotEmpty(localeUrl) && ObjectUtils.isNotEmpty(newUrl)) {
            return localeUrl.split("\\?")[0].equals(newUrl.split("\\?")[0]);
        }
        return false;
    }
}
