/*
 * Cuts share text to its first 100 characters, so 150 characters become 100; null, empty or
 * shorter text comes back unchanged.
 */
package com.jalrirex.share.sdk;

import core.util.base.ObjectUtils;

public class ShareTextUtils {

    private static int maxLength = 100;

    public static String truncate(String text) {
        if(!ObjectUtils.isNotEmpty(text)) {
            return text;
        }
        if(text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

}
