/*
 * Gives a text label a rounded outline whose color also becomes the text color.
 */
package com.jalrirex.shot.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带描边的标签文字
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 描边宽度(px)和颜色，文字取同一颜色 */
    public void setStrokeColorAndWidth1(int strokeWidth, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, color);
        // Corners are twice the stroke width, so a 3 px stroke gives 6 px corners; this drawable
        // replaces any earlier background.
        drawable.setCornerRadius(strokeWidth * 2f);
        setBackground(drawable);
        setTextColor(color);
    }
}
