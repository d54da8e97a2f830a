package com.jalrirex.app.common.util;

import android.text.Html;

/**
 * Text helpers for content bodies.
 */
public class StringUtil {

    /** The plain text of an HTML fragment: tags dropped, entities decoded, trimmed. */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html.replaceAll("<[^>]*>", "")).toString().trim();
    }
}
