/*
 * Reports as its intrinsic width an even share of the screen width left after the tabs, split into
 * one more slot than there are tabs. It falls back to 13dp when 13dp slots would not fit.
 */
package com.jalrirex.action.ui.act;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class TabIndicatorDrawable extends ColorDrawable {
   final WeekWinActivity activity;

   TabIndicatorDrawable(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public int getIntrinsicWidth() {
      int page_width = ScreenUtil2.getScreenWidth(activity.context);
      int tabsWidth = activity.measureWidth(activity.menuTabsIndicator);
      // Example: screen 1080px, tabs 600px, 3 tabs, 13dp = 39px. 4 × 39 + 600 = 756 ≤ 1080, so the
      // width is 480 / 4 = 120.
      if (page_width < (activity.tabNames.size() + 1) * ScreenUtil2.dip2px(activity.context,13.0F) + tabsWidth) {
         // 宽度不足时使用默认间距
         return ScreenUtil2.dip2px(activity.context,13.0F);
      } else {
         return (page_width - tabsWidth)/(activity.tabNames.size() + 1);
      }
   }
}
