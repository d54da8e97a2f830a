package com.jalrirex.app.base.image;

/**
 * Colour texts from the server in the form Color.parseColor takes.
 */
public class ColorUtils {

    /** "#" added when missing, e.g. "ff6600" gives "#ff6600"; null or blank gives "". */
    public static String formatColor(String color) {
        if (color == null) return "";
        String c = color.trim();
        if (c.length() == 0) return "";
        return c.startsWith("#") ? c : "#" + c;
    }
}
