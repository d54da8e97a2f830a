/*
 * Divider whose width shares the screen width the indicator does not use evenly across index + 1
 * gaps. Example: screen 1080 px, indicator 780 px and index 2 give 300 / 3 = 100 px. When the gaps
 * at itemPadding (treated as dp) would not fit, the width falls back to itemPadding converted to
 * pixels.
 */
package com.jalrirex.app.common.ui.view;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class CommonIndicatorDivider extends ColorDrawable {
    final CommonIndicator owner;
    final int index;

    CommonIndicatorDivider(CommonIndicator commonIndicator, int i){
        owner = commonIndicator;
        index = i;
    }
    @Override
    public int getIntrinsicWidth() {
        int screenWidth = ScreenUtil2.getScreenWidth(owner.context);
        int indicatorWidth = owner.measureWidth(owner);
        if(screenWidth < indicatorWidth + (index + 1)* ScreenUtil2.dip2px(owner.context,owner.itemPadding)){
            return ScreenUtil2.dip2px(owner.context,owner.itemPadding);
        }
        return (screenWidth - indicatorWidth) / (index + 1);
    }
}
