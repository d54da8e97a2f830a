/*
 * Keeps CatBigActivity's pager in step with its indicator: selecting an indicator position moves
 * the viewPager to that page index.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.CommonIndicator;

class CatBigIndicatorListener implements CommonIndicator.OnIndicatorSelectListener {

   final CatBigActivity activity;

   CatBigIndicatorListener(CatBigActivity activity) {
      this.activity = activity;
   }

   @Override public void onSelect(int position) {
      activity.viewPager.setCurrentItem(position);
   }
}
