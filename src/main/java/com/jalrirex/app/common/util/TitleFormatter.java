package com.jalrirex.app.common.util;

import android.content.Context;
import android.text.Html;

/**
 * Titles as shown in lists: HTML entities and tags resolved to plain text.
 */
public class TitleFormatter {

    public static String formatTitle(Context context, String title) {
        if (title == null) return "";
        return Html.fromHtml(title).toString().trim();
    }
}
