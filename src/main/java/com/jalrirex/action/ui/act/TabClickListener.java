/*
 * Click handler for one tab title that moves the activity's pager to the page index fixed when the
 * listener was created.
 */
package com.jalrirex.action.ui.act;

import android.view.View;

class TabClickListener implements View.OnClickListener {
   final WeekWinTabAdapter adapter;
   final int position;

   TabClickListener(WeekWinTabAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      adapter.activity.viewPager.setCurrentItem(position);
   }
}
