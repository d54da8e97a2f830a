/*
 * Converts a color resource into a lowercase "#rrggbb" string, dropping the alpha channel.
 */
package com.jalrirex.main.util;

import android.content.Context;
import android.graphics.Color;

public class  ColorHexUtil {

    /**
     * 获取颜色16进制
     */
    public static String toHexColor(Context context,int colorId) {
        int red, green, blue;
        int color = context.getResources().getColor(colorId);
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        StringBuffer sb = new StringBuffer();
        sb.append("#");
        String r = Integer.toHexString(red);
        String g = Integer.toHexString(green);
        String b = Integer.toHexString(blue);
        // Single-digit parts are zero-padded: red 10, green 128 and blue 255 give "0a", "80" and
        // "ff", so the result is "#0a80ff".
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        sb.append(r);
        sb.append(g);
        sb.append(b);
        return sb.toString();
    }

}
