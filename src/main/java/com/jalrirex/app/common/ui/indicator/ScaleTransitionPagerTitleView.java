/*
 * A ViewPager indicator tab title that fades its colour through the parent class and also scales
 * its text between minScale and full size as the page scrolls. The selected tab is drawn bold and
 * the others normal. The indicator calls onEnter and onLeave with a progress fraction from 0 to 1,
 * and each call sets both axes from the current minScale.
 */
package com.jalrirex.app.common.ui.indicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab的过渡
 * 描述: 实现颜色渐变和缩放渐变的指示器标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * This is the scale of a fully left tab. A value of 1 turns scaling off, and a value above 1
     * makes inactive tabs larger.
     */
    private float minScale = 0.89f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {    // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // This moves linearly from minScale to 1. With the default 0.89 and enterPercent 0.5, the
        // scale is 0.89 + 0.11 × 0.5 = 0.945.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {    // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This is the reverse ramp from 1 down to minScale. With leavePercent 1, the scale is 1 +
        // (0.89 − 1) = 0.89.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * The new value is only used on the next onEnter or onLeave, so tabs that are already drawn
     * keep their scale until the next scroll.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));   //设置为正常的字体
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));    //设置为加粗的字体
    }
}
