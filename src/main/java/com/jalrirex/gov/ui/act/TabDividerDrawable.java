/*
 * Divider drawn between AffairCategoryActivity's tab titles; its intrinsic width sets the gap
 * between them.
 */
package com.jalrirex.gov.ui.act;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class TabDividerDrawable extends ColorDrawable {
    final AffairCategoryActivity activity;

    TabDividerDrawable(AffairCategoryActivity activity) {
        this.activity = activity;
    }

    // Spreads the free screen width evenly between the tabs, with at least 13dp per gap
    @Override
    public int getIntrinsicWidth() {
        // The view measured is the whole magic indicator, and its width is taken as the space the
        // titles need.
        int screenWidth = ScreenUtil2.getScreenWidth(this.activity.context);
        AffairCategoryActivity affairCategoryActivity = this.activity;
        int indicatorWidth = affairCategoryActivity.measureWidth(affairCategoryActivity.magicIndicator);
        // There are tabs+1 gaps, one for each side and one between each pair of tabs. For example,
        // at density 3 with a screen of 1080, an indicator of 480 and 4 tabs: 13dp is 39px, and
        // 5×39+480 = 675 fits, so each gap is (1080−480)/5 = 120px.
        if (screenWidth < ((this.activity.tabNames.size() + 1) * ScreenUtil2.dip2px(this.activity.context, 13.0f)) + indicatorWidth) {
            return ScreenUtil2.dip2px(this.activity.context, 13.0f);
        }
        return (screenWidth - indicatorWidth) / (this.activity.tabNames.size() + 1);
    }
}
