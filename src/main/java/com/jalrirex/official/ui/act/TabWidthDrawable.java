/*
 * Spacer whose intrinsic width spreads the tab strip evenly across the screen, with a floor of 13
 * dp.
 */
package com.jalrirex.official.ui.act;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class TabWidthDrawable extends ColorDrawable {
    final OfficialMainActivity activity;

    TabWidthDrawable(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIntrinsicWidth() {

        int screenW = ScreenUtil2.getScreenWidth(activity.context);
        int totalTabW = activity.measureWidth(activity.menuTabsIndicator);
        // Gaps sit before, between and after the tabs, so n tabs need n+1 of them. With screen
        // 1080 px, tabs 780 px and 3 tabs, each gap is 300/4 = 75 px; if even gaps would fall
        // below 13 dp, 13 dp is returned instead.
        if (screenW < (activity.tabTitleList.size()+1) * ScreenUtil2.dip2px(activity.context,13f) + totalTabW){
            return ScreenUtil2.dip2px(activity.context,13f);
        }
        int space = (screenW - totalTabW) /(activity.tabTitleList.size()+1);
        return space;
    }
}
