package com.jalrirex.app.base.image;

/**
 * Whether a text is a whole number made of digits only.
 */
public class NumericChecker {

    public static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) return false;
        }
        return true;
    }
}
