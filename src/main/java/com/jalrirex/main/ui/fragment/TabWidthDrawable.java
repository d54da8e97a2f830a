/*
 * Divider drawable whose intrinsic width is the gap between the activity page's tab titles. The
 * width is computed from the screen width, the measured indicator width and the number of gaps,
 * which is the title count plus one, and it never goes below 13 dp.
 */
package com.jalrirex.main.ui.fragment;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class TabWidthDrawable extends ColorDrawable {

    final ActivityPageFragment page;

    TabWidthDrawable(ActivityPageFragment outer){
        page = outer;
    }

    @Override
    public int getIntrinsicWidth() {
        final int screenWidth = ScreenUtil2.getScreenWidth(page.hostActivity);
        final int titleWidth = page.measureWidth(page.magicIndicator);

        // Example: a 1080 px screen, 700 px of titles, 4 tabs and 13 dp = 39 px give 700 + 5*39 =
        // 895, which fits, so each gap is (1080-700)/5 = 76 px. With 900 px of titles the total
        // 1095 does not fit, and the gap drops to 13 dp.
        if (screenWidth < titleWidth + (page.tabTitles.length + 1) * ScreenUtil2.dip2px(page.hostActivity, 13)) {
            // exceed the range of space (<= minSpace)
            return ScreenUtil2.dip2px(page.hostActivity, 13);
        }

        // avg space (> minSpace)
        return (screenWidth - titleWidth) / (page.tabTitles.length + 1);
    }
}
