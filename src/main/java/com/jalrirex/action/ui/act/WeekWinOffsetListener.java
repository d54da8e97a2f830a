/*
 * Reacts to app bar scrolling. Pull-to-refresh is allowed only at offset zero. The toolbar,
 * divider, rule button and title fade in as the bar collapses by up to one toolbar height.
 */
package com.jalrirex.action.ui.act;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import core.util.base.ObjectUtils;

/**
 * appBar滑动监听
 *
 */
class WeekWinOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   final WeekWinActivity activity;

   WeekWinOffsetListener(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      if(verticalOffset!= 0)// 未展开到顶部时禁止触发下拉刷新动作
         activity.ptrLayout.setEnabled(false);
      else
         activity.ptrLayout.setEnabled(true);
      // Fading is skipped until the toolbar has a measured, non-zero height.
      if (activity.toolbar != null && activity.toolbar.getHeight() > 0) {
         int height = activity.toolbar.getHeight();
         int alpha = 255;
         if (Math.abs(verticalOffset) < height) {
            // Example: with a 150px toolbar, offset -75 gives 75 / 150 × 255 = 127. Offsets of a
            // full toolbar height or more stay at 255.
            alpha = (int) (new Float(Math.abs(verticalOffset)) / new Float(height) * 255);
         }
         // mutate() keeps the alpha change on this drawable instance instead of on other drawables
         // that share its state.
         activity.toolbar.getBackground().mutate().setAlpha(alpha);
         activity.toolbar.setVisibility(View.VISIBLE);
         activity.lineView.getBackground().mutate().setAlpha(alpha);
         activity.ruleBtnTxt.getBackground().mutate().setAlpha(alpha);
         activity.ruleBtnTxt.setTextColor(Color.parseColor(activity.colorHex(alpha)));
         // The rule button is hidden when singleWebCatId is empty, even though its colors were set
         // just above.
         if (!ObjectUtils.isNotEmpty(activity.singleWebCatId)){
            activity.ruleBtnTxt.setVisibility(View.INVISIBLE);
         }else{
            activity.ruleBtnTxt.setVisibility(View.VISIBLE);
         }
         activity.titleTxt.setTextColor(Color.parseColor(activity.colorHex(alpha)));
      }
   }
}
