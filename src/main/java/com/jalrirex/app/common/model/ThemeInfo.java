/*
 * Holds theme settings as strings: the top background image, the selected and unselected
 * bottom-nav title colours, rss and mode, each with a plain getter and setter, Serializable at
 * version 1. THEME_MODE_LIGHT and THEME_MODE_DARK name two mode values, but setMode accepts any
 * string and getMode returns it unchanged, so callers compare it to the constants with equals.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

public class ThemeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String index_top_bg_img;
    private String bottom_nav_selected_title_color;
    private String bottom_nav_unselected_title_color;
    private String rss;
    /**
     * Free text with no check against the two constants below, and it may be null.
     */
    private String mode;

    public static final String THEME_MODE_LIGHT = "light";
    public static final String THEME_MODE_DARK = "dark";

    public String getIndex_top_bg_img() {
        return index_top_bg_img;
    }

    public void setIndex_top_bg_img(String index_top_bg_img) {
        this.index_top_bg_img = index_top_bg_img;
    }

    public String getBottom_nav_selected_title_color() {
        return bottom_nav_selected_title_color;
    }

    public void setBottom_nav_selected_title_color(String bottom_nav_selected_title_color) {
        this.bottom_nav_selected_title_color = bottom_nav_selected_title_color;
    }

    public String getBottom_nav_unselected_title_color() {
        return bottom_nav_unselected_title_color;
    }

    public void setBottom_nav_unselected_title_color(String bottom_nav_unselected_title_color) {
        this.bottom_nav_unselected_title_color = bottom_nav_unselected_title_color;
    }

    public String getRss() {
        return rss;
    }

    public void setRss(String rss) {
        this.rss = rss;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // mode is not included in this string.
        return "ThemeInfo{" +
                "index_top_bg_img='" + index_top_bg_img + '\'' +
                ", bottom_nav_selected_title_color='" + bottom_nav_selected_title_color + '\'' +
                ", bottom_nav_unselected_title_color='" + bottom_nav_unselected_title_color + '\'' +
                ", rss='" + rss + '\'' +
                '}';
    }
}
