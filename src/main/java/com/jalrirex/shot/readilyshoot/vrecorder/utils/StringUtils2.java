/*
 * Tests for null or zero-length strings; whitespace-only text counts as non-empty.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.utils;

public class StringUtils2 {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
