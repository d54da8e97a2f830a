/*
 * Returns true when a content type is the empty string or one of a fixed set of tags; null gives
 * false because equals is called on the literals.
 */
package com.jalrirex.app.common.util;

public class ContentTypeChecker {
    public static boolean isKnownType(String contentType){
        return "".equals(contentType)
                || "vod".equals(contentType)
                || "live".equals(contentType)
                || "jmd".equals(contentType)
                || "vod".equals(contentType)
                || "storedesc".equals(contentType);
    }
}
