package com.jalrirex.main.ui.act;

import android.support.v4.view.ViewPager;

/**
 * Tells the topic pages which one is now on screen when the pager settles on a page.
 */
class CatBigPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

   final CatBigActivity activity;

   CatBigPageChangeListener(CatBigActivity activity) {
      this.activity = activity;
   }

   @Override public void onPageSelected(int position) {
      activity.updateChildVisibility();
   }
}
