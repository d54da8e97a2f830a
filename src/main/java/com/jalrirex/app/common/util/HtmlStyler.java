package com.jalrirex.app.common.util;

/**
 * Adds a style sheet to an HTML page or fragment.
 */
public class HtmlStyler {

    /** The HTML with the CSS in a style element: inside head when there is one, else in front. */
    public static String applyStyle(String html, String css) {
        if (html == null) html = "";
        String style = "<style type=\"text/css\">" + (css == null ? "" : css) + "</style>";
        int head = html.toLowerCase().indexOf("</head>");
        if (head >= 0) {
            return html.substring(0, head) + style + html.substring(head);
        }
        return style + html;
    }
}
