/*
 * Keeps ActionActivity's pager in step with its indicator: selecting an indicator position moves
 * the activity's viewPager to that same page index.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.CommonIndicator;

class ActionIndicatorListener implements CommonIndicator.OnIndicatorSelectListener {

   final ActionActivity activity;

   ActionIndicatorListener(ActionActivity activity) {
      this.activity = activity;
   }

   @Override public void onSelect(int position) {
      activity.viewPager.setCurrentItem(position);
   }
}
