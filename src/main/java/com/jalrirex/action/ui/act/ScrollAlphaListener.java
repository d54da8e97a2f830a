/*
 * Fades the NewUserBenefitsActivity title bar in as the page scrolls: it turns the vertical offset
 * into an alpha from 0 to 255 and applies it to the title bar and divider backgrounds and, through
 * colorHex, to the title text color.
 */
package com.jalrirex.action.ui.act;

import android.graphics.Color;
import android.view.View;

import com.jalrirex.app.common.ui.widget.MyScrollView;

/**
 * 滚动监听，渐变标题栏背景和标题颜色
 */
class ScrollAlphaListener implements MyScrollView.OnScrollChangedListener {
    private final NewUserBenefitsActivity activity;

    ScrollAlphaListener(NewUserBenefitsActivity activity) {
        this.activity = activity;
    }

    /**
     * @param x       x轴方向
     * @param y       y轴方向
     * @param oldx    原来x轴位置
     * @param oldy    原来y轴位置
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Skipped until the title bar is laid out, which also keeps the division below from using
        // a zero height.
        if (activity.titleLayout != null && activity.titleLayout.getHeight() > 0) {
            int h = activity.titleLayout.getHeight();
            // Alpha rises linearly until the offset reaches the bar height; height 100 and y 40
            // give 0.4*255 = 102, and y 150 gives 255.
            int alpha = y < h ? ((int) (new Float(y) / new Float(h) * 255)) : 255;
            //Drawable对象
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            // mutate() gives each background its own drawable state, so the alpha change does not
            // reach other views sharing that drawable.
            activity.lineView.getBackground().mutate().setAlpha(alpha);
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.titleText.setTextColor(Color.parseColor(activity.colorHex(alpha)));
        }
    }
}
