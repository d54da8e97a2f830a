/*
 * A ColorDrawable used as the divider between category tabs. Its intrinsic width spreads the
 * screen width that the activity's indicator leaves over evenly across the gaps, and falls back to
 * 13dp when the gaps would be smaller than that.
 */
package com.jalrirex.gov.ui.act;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

/**
 * 分类栏分割线drawable
 */
class CategoryDividerDrawable extends ColorDrawable {
    final GovDocCategoryActivity activity;

    CategoryDividerDrawable(GovDocCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIntrinsicWidth() {
        int screenWidth = ScreenUtil2.getScreenWidth(activity.context);
        int indicatorWidth = activity.measureWidth(activity.magicIndicator);
        // 空间不足时使用最小间距，否则平分剩余宽度
        if (screenWidth < indicatorWidth + (activity.categoryNames.size() + 1) * ScreenUtil2.dip2px(activity.context, 13.0F)) {
            return ScreenUtil2.dip2px(activity.context, 13.0F);
        }
        // There is one gap more than there are categories. Example: screen 1080px, indicator
        // 600px, 4 categories, 13dp = 39px. Then 600 + 5 × 39 = 795 fits, so each gap is (1080 -
        // 600) / 5 = 96px.
        return (screenWidth - indicatorWidth) / (activity.categoryNames.size() + 1);
    }
}
